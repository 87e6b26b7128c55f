/*
 * Two modes for launching a URL: embedded or external.
 */
package se.obrotra.refillsdk.config;

public enum UrlLaunchModeMethod {
    EMBEDDED,
    EXTERNAL
}
