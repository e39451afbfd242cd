/*
 * Persisted hostclass in a name-unique tree of parents and children, each holding hosts and linked
 * to stages through a many-to-many join. collectHosts walks a subtree depth first, so a stage that
 * lists a hostclass also reaches every host below it. Name lookup, listing and search work as in
 * the other named entities.
 */
package models;

import io.ebean.Finder;
import io.ebean.Model;

import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;

@Entity
public class Hostclass extends Model {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(unique = true, nullable = false)
    private String name;

    @ManyToOne
    private Hostclass parent;

    @OneToMany(mappedBy = "parent")
    @OrderBy("name asc")
    private List<Hostclass> children;

    /**
     * Hosts own this link through their hostclass field. This side is only read back, sorted by
     * name.
     */
    @OneToMany(mappedBy = "hostclass")
    @OrderBy("name asc")
    private List<Host> hosts;

    /**
     * Stage.hostclasses owns the join table, so links are changed from the Stage side.
     */
    @ManyToMany(mappedBy = "hostclasses")
    private List<Stage> stages;

    private static final Finder<Long, Hostclass> FINDER = new Finder(Hostclass.class);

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

    public Hostclass getParent() {
        return parent;
    }

    public void setParent(Hostclass parent) {
        this.parent = parent;
    }

    public List<Hostclass> getChildren() {
        return children;
    }

    public List<Host> getHosts() {
        return hosts;
    }

    public List<Stage> getStages() {
        return stages;
    }

    /**
     * Adds the hosts of this hostclass and of all its descendants to the given set.
     */
    public void collectHosts(Set<Host> into) {
        // Adds into the caller's set rather than returning a new one, so one set can gather
        // several subtrees. A node's own hosts go in before its children's. The recursion ends at
        // hostclasses whose children list is empty.
        into.addAll(getHosts());
        for (Hostclass child : getChildren()) {
            child.collectHosts(into);
        }
    }

    @Nullable
    public static Hostclass getByName(String name) {
        return FINDER.query().where().eq("name", name).findOne();
    }

    public static List<Hostclass> getAll() {
        return FINDER.query().orderBy().asc("name").findList();
    }

    // Case-insensitive substring search, at most limit rows, as Host.searchByPartialName.
    public static List<Hostclass> searchByPartialName(String query, int limit) {
        // %% in the format becomes a literal %, wrapping the query as %query%, so it may match
        // anywhere in the name.
        return FINDER.query().where().ilike("name", String.format("%%%s%%", query)).orderBy().asc("name").setMaxRows(limit).findList();
    }
}
