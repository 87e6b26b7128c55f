/*
 * Stand-in for the payment portal: test support, NOT the real service.
 *
 * The SDK opens the portal as an intent (a Custom Tab or ACTION_VIEW) on
 *   https://...portal.example/webapps/payment-portal?company&language&action&transactionId&paymentMethod&callback
 * answer(launched) plays the user at that page and returns what the browser sends back to the app:
 * the callback intent, or null when the user only returns to the app (the host then resumes).
 * Whoever plays the app's activity delivers it: RefillSdk.onNewIntent(answer), then
 * onResumedAppLifecycle().
 *
 * By default every launch is answered unpaid (cancelled): no callback, and a top-up's payment
 * order is settled as failed in BackendStandIn. Only answerPaid(true) makes the next launch pay:
 * it marks the payment order paid, the subscription payment-verified or the card registration
 * complete in BackendStandIn, and returns "<callback>success". Swish has no callback: the Swish
 * app returns to the app, and its payment is confirmed about a second later, so the SDK's first
 * status poll still finds the order unfinished.
 */
package standin;

import android.content.Intent;
import android.net.Uri;

public final class PaymentPortalStandIn {
    /** How long after the return to the app a Swish payment is confirmed. */
    public static final long SWISH_CONFIRMATION_MS = 1000;

    private static boolean payNext;
    private static Uri lastUrl;

    private PaymentPortalStandIn() {
    }

    /** The next launch is answered paid (true) or unpaid, i.e. cancelled (false, the default). */
    public static synchronized void answerPaid(boolean paid) { payNext = paid; }

    /** The portal URL of the last launch answered, or null. */
    public static synchronized Uri lastUrl() { return lastUrl; }

    /** Answers a launched portal intent; returns the callback intent, or null for a plain return. */
    public static synchronized Intent answer(Intent launched) {
        Uri url = launched.getData();
        if (url == null || url.getHost() == null || !url.getHost().endsWith("portal.example")
                || !"/webapps/payment-portal".equals(url.getPath())) {
            throw new IllegalArgumentException("not a payment portal launch: " + launched);
        }
        boolean paid = payNext;
        payNext = false;
        lastUrl = url;
        String action = query(url, "action"), id = query(url, "transactionId");
        String method = query(url, "paymentMethod"), callback = query(url, "callback");
        switch (action) {
            case "topup":
                if ("SWISH".equals(method)) {
                    Thread confirm = new Thread(() -> {
                        try {
                            Thread.sleep(SWISH_CONFIRMATION_MS);
                        } catch (InterruptedException e) {
                            return;
                        }
                        BackendStandIn.markPaymentOrderPaid(id, paid);
                    });
                    confirm.setDaemon(true);
                    confirm.start();
                    return null;
                }
                BackendStandIn.markPaymentOrderPaid(id, paid);
                break;
            case "subscription":
                if (paid) BackendStandIn.setSubscriptionPaymentVerified(id, true);
                break;
            case "cardRegistration":
                if (paid) BackendStandIn.completeCardRegistration(id);
                break;
            default:
                throw new IllegalArgumentException("unknown portal action " + action);
        }
        return paid ? new Intent(Intent.ACTION_VIEW, Uri.parse(callback + "success")) : null;
    }

    private static String query(Uri url, String name) {
        String value = url.getQueryParameter(name);
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("portal URL without " + name + ": " + url);
        return value;
    }
}
