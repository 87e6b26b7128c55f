/*
 * Declares how a payment portal is launched for an action, method and transaction id, reporting to
 * a listener, and how Android intents and app resumes reach it.
 */
package se.obrotra.refillsdk.modules.refill.portal;

import android.content.Context;
import android.content.Intent;

import se.obrotra.refillsdk.modules.refill.entity.enum_.PaymentAction;
import se.obrotra.refillsdk.modules.refill.entity.enum_.PaymentMethod;

public interface PaymentPortalHandler {
    void launchPaymentPortal(Context context, PaymentAction action, PaymentMethod method, String transactionId, PaymentPortalResultListener listener);
    boolean onNewIntent(Intent intent);
    void onResumedAppLifecycle();
}
