/*
 * Entity with a generated id and a unique, non-null organisation name. A shared finder looks
 * owners up by id or by exact name and lists them alphabetically.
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

/**
 * An organisation that owns environments. Owners come from the organisations of signed-in users.
 */
@Entity
public class Owner extends Model {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(unique = true, nullable = false)
    private String orgName;

    private static final Finder<Long, Owner> FINDER = new Finder(Owner.class);

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    @Nullable
    public static Owner getById(long id) {
        // byId returns null for an unknown id.
        return FINDER.byId(id);
    }

    @Nullable
    public static Owner getByOrgName(String orgName) {
        // findOne gives null when no owner has this name; the unique column keeps matches to at
        // most one.
        return FINDER.query().where().eq("orgName", orgName).findOne();
    }

    public static List<Owner> getAll() {
        return FINDER.query().orderBy().asc("orgName").findList();
    }
}
