/*
 * Defines a persisted set of package versions tied to an environment, with a version string,
 * creator name and insert-time timestamp. Static lookups on the shared finder fetch the newest
 * manifest of an environment, a named version within an environment, or one manifest by id.
 */
package models;

import com.google.common.base.Function;
import com.google.common.collect.Maps;

import io.ebean.Finder;
import io.ebean.Model;
import io.ebean.annotation.CreatedTimestamp;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OrderBy;

import org.joda.time.DateTime;

@Entity
public class Manifest extends Model {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * Ebean orders the joined package versions by their package's name, ascending, whenever the
     * list is loaded.
     */
    @ManyToMany
    @OrderBy("pkg.name asc")
    private List<PackageVersion> packages;

    private String createdBy;

    /**
     * Ebean fills this in on insert, which is why the field has no setter.
     */
    @CreatedTimestamp
    private DateTime createdAt;

    @ManyToOne
    private Environment environment;

    private String version;

    /**
     * All three static lookups below share this finder.
     */
    private static final Finder<Long, Manifest> FINDER = new Finder(Manifest.class);

    public List<PackageVersion> getPackages() {
        return packages;
    }

    public void setPackages(List<PackageVersion> packages) {
        this.packages = packages;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setEnvironment(Environment env) {
        environment = env;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Keys each package version by its package name, keeping the list's name order. For example,
     * [foo 1.0, bar 2.0] loads as bar then foo and gives {bar: bar 2.0, foo: foo 1.0}.
     * Maps.uniqueIndex returns an immutable map and throws IllegalArgumentException when two
     * entries share a name.
     */
    public Map<String, PackageVersion> asPackageMap() {
        return Maps.uniqueIndex(this.getPackages(), new Function<PackageVersion, String>() {
            @Override
            @Nullable
            public String apply(PackageVersion input) {
                return input.getPkg().getName();
            }
        });
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    @Nullable
    public static Manifest getLatestManifest(Environment env) {
        // The highest identity-generated id is treated as the most recent manifest. A single row
        // is fetched, and null is returned when the environment has none.
        return FINDER.query().where().eq("environment", env).orderBy().desc("id").setMaxRows(1).findOne();
    }

    @Nullable
    public static Manifest getVersion(Environment env, String version) {
        // Matches on both environment and version string, returning null when no manifest matches.
        return FINDER.query().where().eq("environment", env).eq("version", version).findOne();
    }

    @Nullable
    public static Manifest getById(long id) {
        return FINDER.byId(id);
    }
}
