/*
 * Builds the whole change list once, in the constructor, from the two releases' package lists.
 * Callers then read each Change and ask whether it is new, deleted or updated.
 */
package models;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.TreeMap;

import javax.annotation.Nullable;

/**
 * The package changes from one release to the next, one change per package name found in either,
 * by name. Not persisted.
 */
public class DeploymentDiff {
    private final List<Change> changeList = new ArrayList<>();

    /**
     * @param oldManifest the release deployed before, null or without packages when there is none
     * @param newManifest the release being deployed
     */
    public DeploymentDiff(@Nullable Manifest oldManifest, Manifest newManifest) {
        TreeMap<String, String> oldVersions = versions(oldManifest);
        TreeMap<String, String> newVersions = versions(newManifest);
        TreeMap<String, Change> changes = new TreeMap<>();
        // Every old name goes in first, paired with its new version, which is null when the
        // package was dropped. For example, old {a:1, b:2} and new {b:3, c:1} give a 1→none and b
        // 2→3.
        for (String name : oldVersions.keySet()) {
            changes.put(name, new Change(name, oldVersions.get(name), newVersions.get(name)));
        }
        // putIfAbsent leaves names already added untouched, so only names missing from the old
        // release get a Change with no old version; in the example, c none→1.
        for (String name : newVersions.keySet()) {
            changes.putIfAbsent(name, new Change(name, null, newVersions.get(name)));
        }
        changeList.addAll(changes.values());
    }

    private static TreeMap<String, String> versions(@Nullable Manifest manifest) {
        TreeMap<String, String> versions = new TreeMap<>();
        // A null manifest or package list counts as empty, so on a first deploy every package is
        // new. When two entries share a package name, the later one's version wins.
        if (manifest != null && manifest.getPackages() != null) {
            for (PackageVersion pv : manifest.getPackages()) {
                versions.put(pv.getPkg().getName(), pv.getVersion());
            }
        }
        return versions;
    }

    public List<Change> getChangeList() {
        return changeList;
    }

    public static class Change {
        private final String name;
        private final Optional<String> oldVersion;
        private final Optional<String> newVersion;

        Change(String name, @Nullable String oldVersion, @Nullable String newVersion) {
            this.name = name;
            this.oldVersion = Optional.ofNullable(oldVersion);
            this.newVersion = Optional.ofNullable(newVersion);
        }

        public String getName() {
            return name;
        }

        public Optional<String> getOldVersion() {
            return oldVersion;
        }

        public Optional<String> getNewVersion() {
            return newVersion;
        }

        public boolean isNew() {
            return !oldVersion.isPresent();
        }

        public boolean isDeleted() {
            return !newVersion.isPresent();
        }

        public boolean isUpdated() {
            // Optional.equals compares the held strings, so an unchanged version is neither new,
            // deleted nor updated.
            return oldVersion.isPresent() && newVersion.isPresent() && !oldVersion.equals(newVersion);
        }
    }
}
