/*
 * Holds the resumption value, the step label and the saved service of a suspended
 * SubscriptionServiceImpl.getSubscription call.
 */
package se.obrotra.refillsdk.modules.refill.service;

import runtime.CoroutineCallback;

import suspending.ContinuationBase;

public final class GetSubscriptionContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public SubscriptionServiceImpl spilledService;
    public final SubscriptionServiceImpl outerService;

    public GetSubscriptionContinuation(SubscriptionServiceImpl subscriptionserviceimpl, CoroutineCallback completion) {
        super(completion);
        outerService = subscriptionserviceimpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // sign bit marks this call as a resumption
        label |= 0x80000000;
        // Calls getSubscription again with a null first argument and this object as its callback,
        // and returns that call's result without change.
        return outerService.getSubscription(null, this);
    }
}
