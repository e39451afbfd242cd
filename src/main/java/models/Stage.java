/*
 * Persisted stage of one environment, with its own HOCON text and an optimistic-lock version like
 * Environment's. Its hosts are gathered by walking each linked hostclass subtree and sorted by
 * name. Its config is laid over the environment chain's merged config.
 */
package models;

import com.typesafe.config.Config;

import io.ebean.Finder;
import io.ebean.Model;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

@Entity
@Table(uniqueConstraints = @UniqueConstraint(columnNames = {"environment_id", "name"}))
public class Stage extends Model {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    private String name;

    @ManyToOne(optional = false)
    private Environment environment;

    // Owning side of the join; Hostclass.stages maps back here, so setHostclasses is what changes
    // the saved links.
    @ManyToMany
    @OrderBy("name asc")
    private List<Hostclass> hostclasses;

    @Lob
    private String config;

    @Version
    private long version;

    private static final Finder<Long, Stage> FINDER = new Finder(Stage.class);

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    public List<Hostclass> getHostclasses() {
        return hostclasses;
    }

    public void setHostclasses(List<Hostclass> hostclasses) {
        this.hostclasses = hostclasses;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * The hosts of this stage's hostclasses and of all their descendant hostclasses, by name.
     */
    public List<Host> getHosts() {
        // Every hostclass subtree adds into this one set; whatever order it holds is replaced by
        // the sort below.
        Set<Host> hosts = new LinkedHashSet<>();
        for (Hostclass hostclass : getHostclasses()) {
            hostclass.collectHosts(hosts);
        }
        List<Host> sorted = new ArrayList<>(hosts);
        // Sorting by name makes the result independent of hostclass order. A host with a null name
        // would make this comparator throw.
        sorted.sort(Comparator.comparing(Host::getName));
        return sorted;
    }

    /**
     * This stage's config over its environment's merged config.
     */
    public Config getMergedConfig() {
        // Null or empty text gives an empty Config, so the environment's values show through
        // unchanged.
        return withAncestors(Environment.parseConfig(config));
    }

    /**
     * The given config over the merged config of this stage's environment.
     */
    public Config withAncestors(Config own) {
        // Unlike Environment, there is no null check, since environment is a required column.
        // Stage keys win over the whole chain: stage a=1 over environment a=2 gives a=1.
        return own.withFallback(environment.getMergedConfig());
    }

    @Nullable
    public static Stage getById(long id) {
        return FINDER.byId(id);
    }

    @Nullable
    public static Stage getByEnvironmentAndName(Environment environment, String name) {
        // Matches only within one environment; the unique pair allows at most one row, and none
        // gives null.
        return FINDER.query().where().eq("environment", environment).eq("name", name).findOne();
    }
}
