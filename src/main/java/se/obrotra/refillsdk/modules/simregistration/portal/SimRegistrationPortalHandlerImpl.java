/*
 * Builds the Sim Registration Portal URL from the configured environment, company, language and
 * callback scheme, opens it in a Custom Tab or an external browser, and reports how the user left.
 * launchSimRegistrationPortal stores the listener and sets expectingNewIntent; onNewIntent then
 * reports onResult when an intent with the configured scheme arrives, while onResumedAppLifecycle
 * reports onCancelled if the app resumes without such an intent. Every path that reports an
 * outcome clears the stored listener. The app must forward its intents and resume events for
 * either callback to fire.
 */
package se.obrotra.refillsdk.modules.simregistration.portal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;

import kotlin.NoWhenBranchMatchedException;

import logging.Logger;

import se.obrotra.refillsdk.config.CompanyConfig;
import se.obrotra.refillsdk.config.EnvironmentConfig;
import se.obrotra.refillsdk.config.LanguageConfig;
import se.obrotra.refillsdk.config.UrlLaunchModeMethod;
import se.obrotra.refillsdk.modules.simregistration.entity.ValidationMethod;

public final class SimRegistrationPortalHandlerImpl implements SimRegistrationPortalHandler {
    private static final String TAG = "SimRegPortalHandler";

    private final EnvironmentConfig environment;
    private final CompanyConfig company;
    private final LanguageConfig language;
    private final String intentFilterScheme;
    private final UrlLaunchModeMethod urlLaunchMethod;
    private final boolean enableLog;

    /**
     * Set on launch and cleared at the first resume check, giving onNewIntent one delay window to
     * arrive before a resume counts as cancellation.
     */
    private boolean expectingNewIntent = false;
    /**
     * Non-null only while a launch awaits its outcome; onNewIntent and onResumedAppLifecycle do
     * nothing while it is null.
     */
    private SimRegistrationPortalResultListener activeResultListenerSim = null;

    public SimRegistrationPortalHandlerImpl(
        EnvironmentConfig environment,
        CompanyConfig company,
        LanguageConfig language,
        String intentFilterScheme,
        UrlLaunchModeMethod urlLaunchMethod,
        boolean enableLog
    ) {
        this.environment = environment;
        this.company = company;
        this.language = language;
        this.intentFilterScheme = intentFilterScheme;
        this.urlLaunchMethod = urlLaunchMethod;
        this.enableLog = enableLog;
    }

    @Override
    public void launchSimRegistrationPortal(
        Context context,
        String phoneNumber,
        ValidationMethod validationMethod,
        SimRegistrationPortalResultListener resultListener
    ) {
        // State is stored before the portal opens, so the handlers find it whenever the app is
        // next redirected or resumed.
        activeResultListenerSim = resultListener;
        expectingNewIntent = true;

        Uri uri = createSimRegistrationUrl(phoneNumber, validationMethod);
        if (enableLog) {
            Log.d(TAG, "Start Sim Registration Portal with url: " + uri);
        }

        try {
            switch (urlLaunchMethod) {
                case EMBEDDED:
                    new CustomTabsIntent.Builder().build().launchUrl(context, uri);
                    break;
                case EXTERNAL:
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            if (enableLog) {
                Logger.INSTANCE.w("Could not open Sim Registration Portal: ", e.getMessage(), TAG);
            }
            if (activeResultListenerSim != null) {
                activeResultListenerSim.onCancelled();
            }
            activeResultListenerSim = null;
            expectingNewIntent = false;
        }
    }

    /**
     * Create the url to Sim Registration Portal
     *
     * @param phoneNumber      phone number to register the sim for
     * @param validationMethod optional pre-selected validation method
     * @return url to Sim Registration Portal with parameters
     */
    private Uri createSimRegistrationUrl(String phoneNumber, ValidationMethod validationMethod) {
        StringBuilder url = new StringBuilder(getSimRegistrationPortalBaseUrl());

        String companyParameter = getValueForSimRegistrationPortal(company);
        url.append("?company=" + companyParameter);

        // Only the phone number is URL-encoded; company, method, language and scheme are appended
        // as given.
        url.append("&phoneNumber=" + Uri.encode(phoneNumber));

        if (validationMethod != null) {
            url.append("&method=" + validationMethod.getValue());
        }

        url.append("&language=" + language.getValue());
        url.append("&inflow=android");
        // enableLog controls both local logging and the portal's debug flag.
        if (enableLog) {
            url.append("&debug=true");
        }
        // The portal redirects to this scheme when done; onNewIntent accepts only intents whose
        // scheme equals it.
        url.append("&callback=" + intentFilterScheme + "://");

        return Uri.parse(url.toString());
    }

    private String getSimRegistrationPortalBaseUrl() {
        switch (environment) {
            case TEST:
                return "https://tstsimreg.simportal.example";
            case STAGING:
                return "https://stgsimreg.simportal.example";
            case PRODUCTION:
                return "https://simreg.simportal.example";
            default:
                // Reached for any environment not listed above.
                throw new NoWhenBranchMatchedException();
        }
    }

    private String getValueForSimRegistrationPortal(CompanyConfig company) {
        switch (company) {
            case TELIA_SWEDEN:
                return "telia";
            case TELIA_FINLAND:
                return "cyvalor";
            case TELIA_NORWAY:
                return "netcom";
            case HALEBOP:
                return "halebop";
            case TELENOR:
                return "telenor";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public boolean onNewIntent(Intent intent) {
        if (activeResultListenerSim == null) {
            return false;
        }

        if (enableLog) {
            Log.d(TAG, "Handling intent: " + intent);
        }

        String intentScheme = intent.getScheme();
        // Null-safe comparison: intents without a scheme, such as plain launcher intents, are left
        // to the app.
        boolean belongsToSDK = intentScheme != null && intentScheme.equals(intentFilterScheme);
        if (!belongsToSDK) {
            if (enableLog) {
                Log.d(TAG, "Intent not ours to handle");
            }
            return false;
        }

        if (activeResultListenerSim != null) {
            activeResultListenerSim.onResult();
        }

        activeResultListenerSim = null;
        expectingNewIntent = false;
        return true;
    }

    @Override
    public void onResumedAppLifecycle() {
        if (activeResultListenerSim == null) {
            return;
        }

        // Trace: the resume arrives first with expectingNewIntent true; the flag is cleared and
        // this method reruns after 1000 ms. If onNewIntent ran meanwhile the listener is null and
        // the rerun returns; otherwise the rerun skips this branch and reports onCancelled.
        if (expectingNewIntent) {
            if (enableLog) {
                Log.d(TAG, "Expecting onNewIntent() but got onResumedAppLifecycle(). Delaying the action for 1 second in case onNewIntent() gets called.");
            }
            expectingNewIntent = false;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                onResumedAppLifecycle();
            }, 1000);
            return;
        }

        if (activeResultListenerSim != null) {
            activeResultListenerSim.onCancelled();
        }
        // expectingNewIntent is already false here, so both fields are back in their idle state.
        activeResultListenerSim = null;
    }
}
