package models;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The packages of a release that would conflict on deploy: a package is conflicted when one of the
 * stage's hosts also belongs to another stage whose current release has that package at another
 * version.
 */
public class ConflictedPackages {
    private final Set<String> conflicted = new TreeSet<>();

    public ConflictedPackages(Stage stage, Manifest manifest) {
        Map<String, PackageVersion> wanted = manifest.asPackageMap();
        for (Host host : stage.getHosts()) {
            // A host belongs to the stages of its hostclass and of that hostclass's ancestors.
            for (Hostclass hc = host.getHostclass(); hc != null; hc = hc.getParent()) {
                for (Stage other : hc.getStages()) {
                    ManifestHistory current = other.getId() == stage.getId() ? null : ManifestHistory.getCurrentForStage(other);
                    if (current == null) {
                        continue;
                    }
                    for (Map.Entry<String, PackageVersion> deployed : current.getManifest().asPackageMap().entrySet()) {
                        PackageVersion pv = wanted.get(deployed.getKey());
                        if (pv != null && !pv.getVersion().equals(deployed.getValue().getVersion())) {
                            conflicted.add(deployed.getKey());
                        }
                    }
                }
            }
        }
    }

    public boolean packageHasConflicts(String name) {
        return conflicted.contains(name);
    }

    public boolean hasConflicts() {
        return !conflicted.isEmpty();
    }
}
