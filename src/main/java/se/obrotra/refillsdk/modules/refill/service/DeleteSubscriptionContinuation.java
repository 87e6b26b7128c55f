/*
 * Holds the resumption value, the step label, and the saved service and subscription id of a
 * suspended SubscriptionServiceImpl.deleteSubscription call.
 */
package se.obrotra.refillsdk.modules.refill.service;

import runtime.CoroutineCallback;

import suspending.ContinuationBase;

public final class DeleteSubscriptionContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public SubscriptionServiceImpl spilledService;
    public String subscriptionId;
    public final SubscriptionServiceImpl outerService;

    public DeleteSubscriptionContinuation(SubscriptionServiceImpl subscriptionserviceimpl, CoroutineCallback completion) {
        super(completion);
        outerService = subscriptionserviceimpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // sign bit marks this call as a resumption
        label |= 0x80000000;
        // Re-enters deleteSubscription with a null first argument and this object as the callback.
        // That call's return value is passed straight back.
        return outerService.deleteSubscription(null, this);
    }
}
