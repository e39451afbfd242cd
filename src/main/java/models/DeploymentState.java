/*
 * Four deployment states: not started, running, succeeded and failed.
 */
package models;

public enum DeploymentState {
    NOT_STARTED, RUNNING, SUCCEEDED, FAILED
}
