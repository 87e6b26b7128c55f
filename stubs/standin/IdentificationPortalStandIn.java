/*
 * Stand-in for the SIM-registration (identification) portal: test support, NOT the real service.
 *
 * The SDK opens the portal as an intent (a Custom Tab or ACTION_VIEW) on
 *   https://...simportal.example?company&phoneNumber&method&language&inflow&callback
 * answer(launched) plays the user at that page and returns what the browser sends back to the app:
 * the callback intent, or null when the user only returns to the app (the host then resumes).
 *
 * By default every launch is answered not identified: no callback. Only answerIdentified(true)
 * makes the next launch identify the user: the phone number's SIM state in BackendStandIn becomes
 * ALREADY_REGISTERED, and "<callback>identified" comes back.
 */
package standin;

import android.content.Intent;
import android.net.Uri;

public final class IdentificationPortalStandIn {
    private static boolean identifyNext;
    private static Uri lastUrl;

    private IdentificationPortalStandIn() {
    }

    /** The next launch is answered identified (true) or not identified (false, the default). */
    public static synchronized void answerIdentified(boolean identified) { identifyNext = identified; }

    /** The portal URL of the last launch answered, or null. */
    public static synchronized Uri lastUrl() { return lastUrl; }

    /** Answers a launched portal intent; returns the callback intent, or null for a plain return. */
    public static synchronized Intent answer(Intent launched) {
        Uri url = launched.getData();
        if (url == null || url.getHost() == null || !url.getHost().endsWith("simportal.example")) {
            throw new IllegalArgumentException("not a SIM registration portal launch: " + launched);
        }
        String phoneNumber = url.getQueryParameter("phoneNumber"), callback = url.getQueryParameter("callback");
        if (phoneNumber == null || callback == null) throw new IllegalArgumentException("portal URL without phoneNumber or callback: " + url);
        boolean identified = identifyNext;
        identifyNext = false;
        lastUrl = url;
        if (!identified) return null;
        BackendStandIn.setSimStatus(phoneNumber, "ALREADY_REGISTERED");
        return new Intent(Intent.ACTION_VIEW, Uri.parse(callback + "identified"));
    }
}
