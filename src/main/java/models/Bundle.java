/*
 * Persisted bundle with a generated id and a unique, non-null name. One shared Ebean finder serves
 * both lookups: exact name, or all bundles sorted alphabetically.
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
public class Bundle extends Model {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(unique = true, nullable = false)
    private String name;

    private static final Finder<Long, Bundle> FINDER = new Finder(Bundle.class);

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

    /**
     * findOne gives null when no row matches. The unique name column means there is never more
     * than one match, which findOne would reject.
     */
    @Nullable
    public static Bundle getByName(String name) {
        return FINDER.query().where().eq("name", name).findOne();
    }

    public static List<Bundle> getAll() {
        return FINDER.query().orderBy().asc("name").findList();
    }
}
