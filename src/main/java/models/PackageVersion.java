/*
 * Persisted pairing of a Package with a version string, many versions per package. getOrCreate
 * first resolves the package the same way. It then reuses a row matching both package and version,
 * or inserts one.
 */
package models;

import io.ebean.Finder;
import io.ebean.Model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class PackageVersion extends Model {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @ManyToOne(optional = false)
    private Package pkg;

    /**
     * Compared by exact string equality in lookups, so "1.0" and "1.0.0" are separate rows.
     */
    private String version;

    private static final Finder<Long, PackageVersion> FINDER = new Finder(PackageVersion.class);

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Package getPkg() {
        return pkg;
    }

    public void setPkg(Package pkg) {
        this.pkg = pkg;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Finds the version of the named package, creating the package and the version as needed.
     */
    public static PackageVersion getOrCreate(String name, String version) {
        Package pkg = Package.getOrCreate(name);
        // findOne gives null when no row matches both the package and the version.
        PackageVersion pv = FINDER.query().where().eq("pkg", pkg).eq("version", version).findOne();
        if (pv == null) {
            pv = new PackageVersion();
            pv.setPkg(pkg);
            pv.setVersion(version);
            pv.save();
        }
        return pv;
    }
}
