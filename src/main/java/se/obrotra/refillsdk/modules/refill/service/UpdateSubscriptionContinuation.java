/*
 * State object for SubscriptionServiceImpl.updateSubscription; invokeSuspend records the passed
 * value, flags label with Integer.MIN_VALUE and re-enters updateSubscription with two nulls and
 * itself.
 */
package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;
import w6.c_2;

public final class UpdateSubscriptionContinuation extends c_2 {
    public SubscriptionServiceImpl savedService;
    public Object result;
    public int label;
    public final SubscriptionServiceImpl service;

    public UpdateSubscriptionContinuation(SubscriptionServiceImpl subscriptionServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = subscriptionServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Example: label 0 becomes -2147483648; label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.service.updateSubscription(null, null, this);
    }
}
