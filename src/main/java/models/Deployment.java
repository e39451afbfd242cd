/*
 * Entity linking a required ManifestHistory to a log stored as a large object and to its
 * HostDeployment rows. It is looked up by generated id, or all runs of one history are fetched.
 * Both the host rows and a history's runs come back in ascending id order.
 */
package models;

import io.ebean.Finder;
import io.ebean.Model;

import java.util.List;

import javax.annotation.Nullable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;

/**
 * One run of a ManifestHistory's release over the hosts of its stage.
 */
@Entity
public class Deployment extends Model {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @ManyToOne(optional = false)
    private ManifestHistory manifestHistory;

    /**
     * mappedBy makes HostDeployment's deployment field the owning side, so the link is saved from
     * each host row; this list is read-only and has no setter.
     */
    @OneToMany(mappedBy = "deployment")
    @OrderBy("id asc")
    private List<HostDeployment> hostStates;

    @Lob
    private String log;

    private static final Finder<Long, Deployment> FINDER = new Finder(Deployment.class);

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public ManifestHistory getManifestHistory() {
        return manifestHistory;
    }

    public void setManifestHistory(ManifestHistory manifestHistory) {
        this.manifestHistory = manifestHistory;
    }

    public List<HostDeployment> getHostStates() {
        return hostStates;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    /**
     * byId returns null when no row has this id.
     */
    @Nullable
    public static Deployment getById(long id) {
        return FINDER.byId(id);
    }

    public static List<Deployment> getByManifestHistory(ManifestHistory history) {
        return FINDER.query().where().eq("manifestHistory", history).orderBy().asc("id").findList();
    }
}
