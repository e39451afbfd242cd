package forms;

/**
 * A deploy's form: version is the id of the stage's current release, manifest the id of the
 * release to deploy.
 */
public class DeployManifest {
    private Long version;

    private Long manifest;

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public Long getManifest() {
        return manifest;
    }

    public void setManifest(Long manifest) {
        this.manifest = manifest;
    }
}
