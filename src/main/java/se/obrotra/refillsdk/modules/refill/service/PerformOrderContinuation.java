/*
 * Holds the state of a suspended OrderServiceImpl.performOrder call: the resumption value, the
 * step label, and the saved Context, service, PaymentMethod and text.
 */
package se.obrotra.refillsdk.modules.refill.service;

import android.content.Context;

import runtime.CoroutineCallback;

import se.obrotra.refillsdk.modules.refill.entity.enum_.PaymentMethod;

import suspending.ContinuationBase;

public final class PerformOrderContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public Context spilledContext;
    public OrderServiceImpl spilledService;
    public PaymentMethod spilledPaymentMethod;
    public String spilledText;
    public final OrderServiceImpl outerService;

    public PerformOrderContinuation(OrderServiceImpl orderserviceimpl, CoroutineCallback completion) {
        super(completion);
        outerService = orderserviceimpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // sign bit marks this call as a resumption
        label |= 0x80000000;
        // Re-enters performOrder with null for all four leading arguments and this object as the
        // callback, and hands back that call's result unchanged.
        return outerService.performOrder(null, null, null, null, this);
    }
}
