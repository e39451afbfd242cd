/*
 * Three environment kinds: development, staging and production.
 */
package models;

public enum EnvironmentType {
    DEVELOPMENT, STAGING, PRODUCTION
}
