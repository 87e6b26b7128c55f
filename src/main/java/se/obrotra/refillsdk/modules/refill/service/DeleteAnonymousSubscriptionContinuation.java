/*
 * State object for SubscriptionServiceImpl.deleteAnonymousSubscription with a public id field;
 * invokeSuspend records the argument in result, marks label and calls back into
 * deleteAnonymousSubscription passing null and itself.
 */
package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;
import w6.c_2;

public final class DeleteAnonymousSubscriptionContinuation extends c_2 {
    public SubscriptionServiceImpl savedService;
    public String id;
    public Object result;
    public int label;
    public final SubscriptionServiceImpl service;

    public DeleteAnonymousSubscriptionContinuation(SubscriptionServiceImpl subscriptionServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = subscriptionServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 changes; label 2 turns into 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.service.deleteAnonymousSubscription(null, this);
    }
}
