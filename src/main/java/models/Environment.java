/*
 * Persisted environment in a name-unique tree, with a required owner, an optional type, HOCON
 * config text and an optimistic-lock version. getMergedConfig parses this node's text and lays it
 * over the parent's merged config, so a key set lower in the tree wins. The class also derives the
 * next release version from the latest Manifest. It saves new releases, reusing or creating their
 * packages through PackageVersion.getOrCreate.
 */
package models;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;

import io.ebean.Finder;
import io.ebean.Model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Version;

@Entity
public class Environment extends Model {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(unique = true, nullable = false)
    private String name;

    @ManyToOne
    private Environment parent;

    /**
     * Owned by each child's parent field, so re-parenting is done with setParent on the child;
     * this list is read back sorted by name.
     */
    @OneToMany(mappedBy = "parent")
    @OrderBy("name asc")
    private List<Environment> children;

    @ManyToOne(optional = false)
    private Owner owner;

    private EnvironmentType envType;

    @Lob
    private String config;

    /**
     * Ebean bumps this on every update and rejects an update whose loaded value no longer matches
     * the row. Two concurrent edits therefore cannot silently overwrite each other.
     */
    @Version
    private long version;

    @OneToMany(mappedBy = "environment")
    @OrderBy("name asc")
    private List<Stage> stages;

    private static final Finder<Long, Environment> FINDER = new Finder(Environment.class);

    /**
     * Captures the last run of digits and any non-digit tail after it; for example, "2.3-rc" gives
     * groups "3" and "-rc".
     */
    private static final Pattern LAST_NUMBER = Pattern.compile("(\\d+)(\\D*)$");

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

    public Environment getParent() {
        return parent;
    }

    public void setParent(Environment parent) {
        this.parent = parent;
    }

    public List<Environment> getChildren() {
        return children;
    }

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public EnvironmentType getEnvType() {
        return envType;
    }

    public void setEnvType(EnvironmentType envType) {
        this.envType = envType;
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

    public List<Stage> getStages() {
        return stages;
    }

    /**
     * This environment's config over its parent's merged config, recursively.
     */
    public Config getMergedConfig() {
        return withAncestors(parseConfig(config));
    }

    /**
     * The given config over the merged config of this environment's parent.
     */
    public Config withAncestors(Config own) {
        // withFallback keeps every key of own and fills the rest from the parent chain. For
        // example, own a=1 over parent a=2, b=3 gives a=1, b=3. At a root, own is returned as is.
        return parent == null ? own : own.withFallback(parent.getMergedConfig());
    }

    /**
     * Parses HOCON text, null being empty; throws ConfigException when it is invalid.
     */
    public static Config parseConfig(@Nullable String text) {
        // A null or empty text parses to an empty Config, which leaves inherited values unchanged.
        return ConfigFactory.parseString(text == null ? "" : text);
    }

    /**
     * The version after the latest release: its last number plus one ("1.0.9" gives "1.0.10"), or
     * "1" when there is no release or the latest version holds no number.
     */
    public String getNextVersion() {
        Manifest latest = Manifest.getLatestManifest(this);
        // With no release, the matcher runs on an empty string and fails, so latest is
        // dereferenced again only after a match.
        Matcher matcher = LAST_NUMBER.matcher(latest == null ? "" : latest.getVersion());
        if (!matcher.find()) {
            return "1";
        }
        // Keeps the text around the number, so "2.3-rc" becomes "2.4-rc". Leading zeros are lost:
        // "1.007" becomes "1.8". Long.parseLong throws NumberFormatException for a digit run too
        // large for a long.
        return latest.getVersion().substring(0, matcher.start()) + (Long.parseLong(matcher.group(1)) + 1) + matcher.group(2);
    }

    /**
     * Saves a release of this environment holding the given package name to version pairs,
     * creating the packages and package versions it lacks.
     */
    public Manifest createRelease(String version, Map<String, String> packages, String createdBy) {
        // The package versions are saved by getOrCreate before the manifest itself. They are
        // listed in the iteration order of the given map.
        List<PackageVersion> versions = new ArrayList<>();
        for (Map.Entry<String, String> entry : packages.entrySet()) {
            versions.add(PackageVersion.getOrCreate(entry.getKey(), entry.getValue()));
        }
        Manifest manifest = new Manifest();
        manifest.setEnvironment(this);
        manifest.setVersion(version);
        manifest.setCreatedBy(createdBy);
        manifest.setPackages(versions);
        manifest.save();
        return manifest;
    }

    @Nullable
    public static Environment getById(long id) {
        return FINDER.byId(id);
    }

    @Nullable
    public static Environment getByName(String name) {
        // findOne gives null when no environment has this exact name; the unique column rules out
        // more than one.
        return FINDER.query().where().eq("name", name).findOne();
    }

    public static List<Environment> getAll() {
        return FINDER.query().orderBy().asc("name").findList();
    }

    // Case-insensitive substring search, at most limit rows, as Host.searchByPartialName.
    public static List<Environment> searchByPartialName(String query, int limit) {
        // In the format, %% becomes a literal %, so "prod" is sent as %prod%. Rows are sorted by
        // name before the limit cuts them.
        return FINDER.query().where().ilike("name", String.format("%%%s%%", query)).orderBy().asc("name").setMaxRows(limit).findList();
    }
}
