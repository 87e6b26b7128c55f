/*
 * Names the target environment, and each constant carries the lowercase string that getValue
 * returns.
 */
package se.obrotra.refillsdk.config;

public enum EnvironmentConfig {
    TEST("test"),
    STAGING("staging"),
    PRODUCTION("production");

    private final String value;

    EnvironmentConfig(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
