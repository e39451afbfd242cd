/*
 * Form for a new environment. Play rejects it when the name is missing or empty or when the owner
 * id is missing; the owner is a Long, so an absent value binds to null rather than zero. The
 * environment type and the parent string may stay null.
 */
package forms;

import models.EnvironmentType;

import play.data.validation.Constraints;

public class NewEnvironment {
    @Constraints.Required
    private String name;

    @Constraints.Required
    private Long owner;

    private EnvironmentType envType;

    private String parent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getOwner() {
        return owner;
    }

    public void setOwner(Long owner) {
        this.owner = owner;
    }

    public EnvironmentType getEnvType() {
        return envType;
    }

    public void setEnvType(EnvironmentType envType) {
        this.envType = envType;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }
}
