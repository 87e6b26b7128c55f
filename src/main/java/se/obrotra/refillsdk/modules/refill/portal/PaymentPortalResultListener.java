/*
 * Callback pair for a portal outcome: onSuccess, or onFailure with an ErrorType and a message.
 */
package se.obrotra.refillsdk.modules.refill.portal;

import se.obrotra.refillsdk.http.result.ErrorType;

public interface PaymentPortalResultListener {
    void onSuccess();
    void onFailure(ErrorType error, String message);
}
