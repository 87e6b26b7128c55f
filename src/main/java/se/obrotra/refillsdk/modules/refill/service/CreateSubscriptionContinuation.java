/*
 * State object for SubscriptionServiceImpl.createSubscription; each invokeSuspend call writes
 * result, sets the sign bit of label and re-enters createSubscription with a null first argument
 * and itself.
 */
package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;
import w6.c_2;

public final class CreateSubscriptionContinuation extends c_2 {
    public SubscriptionServiceImpl savedService;
    public Object result;
    public int label;
    public final SubscriptionServiceImpl service;

    public CreateSubscriptionContinuation(SubscriptionServiceImpl subscriptionServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = subscriptionServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Example: label 3 becomes 0x80000003, still carrying 3 in its low bits.
        this.label |= Integer.MIN_VALUE;
        return this.service.createSubscription(null, this);
    }
}
