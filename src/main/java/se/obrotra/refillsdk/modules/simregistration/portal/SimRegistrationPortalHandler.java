package se.obrotra.refillsdk.modules.simregistration.portal;

import android.content.Context;
import android.content.Intent;

import se.obrotra.refillsdk.modules.simregistration.entity.ValidationMethod;

/**
 * SimRegistrationPortalHandler manages opening and communicating with the Sim Registration Portal
 */
public interface SimRegistrationPortalHandler {

    /**
     * Opens the Sim Registration Portal.
     *
     * @param context           the context used to open the portal.
     * @param phoneNumber       the phone number to perform the sim registration for.
     * @param validationMethod  can be used to pre-select a validation method, see ValidationMethod for options.
     * @param resultListener    provide a callback to receive the reason for sim registration portal exit.
     */
    void launchSimRegistrationPortal(
        Context context,
        String phoneNumber,
        ValidationMethod validationMethod,
        SimRegistrationPortalResultListener resultListener
    );

    /**
     * Passes on an intent received by the app, so that the redirect back from the portal can be handled.
     *
     * @param intent the intent triggered by the redirect from the website responding to the initial launch intent.
     *               Its data scheme must be the same as the scheme the SDK was configured with.
     * @return true to indicate that the Intent belonged to the SDK and handled, false otherwise.
     */
    boolean onNewIntent(Intent intent);

    /**
     * Required to alert the SDK that the app has resumed, so that a closed Web portal view can be detected.
     */
    void onResumedAppLifecycle();
}
