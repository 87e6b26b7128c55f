/*
 * Holds only the resumption value and the step label of a suspended
 * SubscriptionServiceImpl.getSubscriptionAndVerifyPayment call. Unlike the other continuations
 * here, it keeps no saved service.
 */
package se.obrotra.refillsdk.modules.refill.service;

import runtime.CoroutineCallback;

import suspending.ContinuationBase;

public final class GetSubscriptionAndVerifyPaymentContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final SubscriptionServiceImpl outerService;

    public GetSubscriptionAndVerifyPaymentContinuation(SubscriptionServiceImpl subscriptionserviceimpl, CoroutineCallback completion) {
        super(completion);
        outerService = subscriptionserviceimpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // sign bit marks this call as a resumption
        label |= 0x80000000;
        // Re-enters getSubscriptionAndVerifyPayment with a null first argument and this object as
        // the callback, and returns that call's result.
        return outerService.getSubscriptionAndVerifyPayment(null, this);
    }
}
