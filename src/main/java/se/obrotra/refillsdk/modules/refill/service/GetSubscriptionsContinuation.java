/*
 * Holds the resumption value, the step label and the saved service of a suspended
 * SubscriptionServiceImpl.getSubscriptions call.
 */
package se.obrotra.refillsdk.modules.refill.service;

import runtime.CoroutineCallback;

import suspending.ContinuationBase;

public final class GetSubscriptionsContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public SubscriptionServiceImpl spilledService;
    public final SubscriptionServiceImpl outerService;

    public GetSubscriptionsContinuation(SubscriptionServiceImpl subscriptionserviceimpl, CoroutineCallback completion) {
        super(completion);
        outerService = subscriptionserviceimpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // sign bit marks this call as a resumption
        label |= 0x80000000;
        // Calls getSubscriptions again with a null first argument and this object as its callback,
        // and returns that call's result without change.
        return outerService.getSubscriptions(null, this);
    }
}
