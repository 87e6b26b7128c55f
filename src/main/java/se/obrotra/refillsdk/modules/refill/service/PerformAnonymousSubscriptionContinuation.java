/*
 * Holds the resumption value, the step label, and the saved Context and service of a suspended
 * SubscriptionServiceImpl.performAnonymousSubscription call.
 */
package se.obrotra.refillsdk.modules.refill.service;

import android.content.Context;

import runtime.CoroutineCallback;

import suspending.ContinuationBase;

public final class PerformAnonymousSubscriptionContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public Context spilledContext;
    public SubscriptionServiceImpl spilledService;
    public final SubscriptionServiceImpl outerService;

    public PerformAnonymousSubscriptionContinuation(SubscriptionServiceImpl subscriptionserviceimpl, CoroutineCallback completion) {
        super(completion);
        outerService = subscriptionserviceimpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // sign bit marks this call as a resumption
        label |= 0x80000000;
        // Re-enters performAnonymousSubscription with null for both leading arguments, the Context
        // included, and this object as the callback. Its result is returned as is.
        return outerService.performAnonymousSubscription(null, null, this);
    }
}
