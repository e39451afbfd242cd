/*
 * Form holding one required host string; Play rejects it when missing or empty.
 */
package forms;

import play.data.validation.Constraints;

public class AddHostToHostclass {
    @Constraints.Required
    private String host;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
