/*
 * Form with one required name string; missing or empty values fail validation.
 */
package forms;

import play.data.validation.Constraints;

public class NewStage {
    @Constraints.Required
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
