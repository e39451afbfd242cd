/*
 * Records one run of a manifest on a stage: its start and finish times and a large config text. A
 * row whose finish is null is the stage's current run. getCurrentForStage locks that open row.
 * getPrevious walks back by start time within the same stage. getByStage pages through a stage's
 * history, newest first.
 */
package models;

import io.ebean.Ebean;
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

import org.joda.time.DateTime;

@Entity
public class ManifestHistory extends Model {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @ManyToOne
    private Manifest manifest;

    @ManyToOne
    private Stage stage;

    /**
     * Both lookups that walk history order and compare on start.
     */
    private DateTime start;
    /**
     * Stays null while the run is current; getCurrentForStage finds the open row by this null.
     */
    private DateTime finish;

    /**
     * Stored as a large object, so the config text is not held to a normal column length.
     */
    @Lob
    private String config;

    private static final Finder<Long, ManifestHistory> FINDER = new Finder(ManifestHistory.class);

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DateTime getFinish() {
        return finish;
    }

    public void setFinish(DateTime finish) {
        this.finish = finish;
    }

    public Manifest getManifest() {
        return manifest;
    }

    public void setManifest(Manifest manifest) {
        this.manifest = manifest;
    }

    public Stage getStage() {
        return stage;
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    public DateTime getStart() {
        return start;
    }

    public void setStart(DateTime start) {
        this.start = start;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    /**
     * get the deploy of the same stage that started just before this one
     */
    @Nullable
    public ManifestHistory getPrevious() {
        // Only runs whose start is strictly earlier qualify, so a run with the same start time is
        // skipped. Null is returned for the first run of a stage.
        return FINDER.query().where().eq("stage", stage).lt("start", start).order().desc("start").setMaxRows(1).findOne();
    }

    @Nullable
    public static ManifestHistory getCurrentForStage(Stage stage) {
        // setForUpdate locks the matched row within the caller's transaction, so concurrent
        // callers touching the same stage queue behind it. findOne expects at most one open run
        // per stage.
        return Ebean.createQuery(ManifestHistory.class).setForUpdate(true).where().eq("stage", stage).isNull("finish").findOne();
    }

    public static List<ManifestHistory> getByStage(Stage stage, int limit, int offset) {
        // Offset counts skipped rows. For example, limit 20 and offset 40 returns the 41st to 60th
        // newest runs.
        return FINDER.query().where().eq("stage", stage).orderBy().desc("start").setMaxRows(limit).setFirstRow(offset).findList();
    }

    /**
     * Returns null when no row has this id.
     */
    public static ManifestHistory getById(long id) {
        return FINDER.byId(id);
    }
}
