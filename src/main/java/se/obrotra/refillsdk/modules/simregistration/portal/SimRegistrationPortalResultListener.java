/*
 * Receives the portal outcome: onResult after the redirect back, onCancelled otherwise.
 */
package se.obrotra.refillsdk.modules.simregistration.portal;

public interface SimRegistrationPortalResultListener {
    void onResult();

    void onCancelled();
}
