package models;

import java.util.List;

/**
 * What a deploy would do: its package changes and the hosts it reaches.
 */
public class DeploymentDescription {
    private final DeploymentDiff deploymentDiff;
    private final List<Host> hosts;

    public DeploymentDescription(DeploymentDiff deploymentDiff, List<Host> hosts) {
        this.deploymentDiff = deploymentDiff;
        this.hosts = hosts;
    }

    public DeploymentDiff getDeploymentDiff() {
        return deploymentDiff;
    }

    public List<Host> getHosts() {
        return hosts;
    }
}
