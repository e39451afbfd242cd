/*
 * Persisted package keyed by a unique, non-null name. getOrCreate is the find-or-insert step that
 * PackageVersion.getOrCreate runs first; the other finders list or search packages by name.
 */
package models;

import io.ebean.Finder;
import io.ebean.Model;

import java.util.List;

import javax.annotation.Nullable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class Package extends Model {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(unique = true, nullable = false)
    private String name;

    private static final Finder<Long, Package> FINDER = new Finder(Package.class);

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

    @Nullable
    public static Package getByName(String name) {
        return FINDER.query().where().eq("name", name).findOne();
    }

    /**
     * Returns the package of this name, saving a new one when there is none.
     */
    public static Package getOrCreate(String name) {
        Package pkg = getByName(name);
        // Null means no row yet. The new package gets its generated id from save, so callers can
        // reference it as soon as it is returned.
        if (pkg == null) {
            pkg = new Package();
            pkg.setName(name);
            pkg.save();
        }
        return pkg;
    }

    public static List<Package> getAll() {
        return FINDER.query().orderBy().asc("name").findList();
    }

    // Case-insensitive substring search, at most limit rows, as Host.searchByPartialName.
    public static List<Package> searchByPartialName(String query, int limit) {
        // %% becomes a literal %, so the query may match anywhere in the name; rows are sorted by
        // name and cut at limit.
        return FINDER.query().where().ilike("name", String.format("%%%s%%", query)).orderBy().asc("name").setMaxRows(limit).findList();
    }
}
