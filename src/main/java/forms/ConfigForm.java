package forms;

import com.typesafe.config.ConfigException;

import models.Environment;

import play.data.validation.Constraints;

/**
 * A config save: the HOCON text, and the id and version of the environment or stage it is for.
 * Invalid HOCON is a form error.
 */
@Constraints.Validate
public class ConfigForm implements Constraints.Validatable<String> {
    private String config;

    private Long id;

    private Long version;

    @Override
    public String validate() {
        try {
            Environment.parseConfig(config);
            return null;
        } catch (ConfigException e) {
            return "Invalid config: " + e.getMessage();
        }
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }
}
