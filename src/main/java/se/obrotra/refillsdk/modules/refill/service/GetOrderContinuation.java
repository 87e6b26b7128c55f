/*
 * Holds the resumption value, the step label and the saved service of a suspended
 * OrderServiceImpl.getOrder call.
 */
package se.obrotra.refillsdk.modules.refill.service;

import runtime.CoroutineCallback;

import suspending.ContinuationBase;

public final class GetOrderContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public OrderServiceImpl spilledService;
    public final OrderServiceImpl outerService;

    public GetOrderContinuation(OrderServiceImpl orderserviceimpl, CoroutineCallback completion) {
        super(completion);
        outerService = orderserviceimpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // sign bit marks this call as a resumption
        label |= 0x80000000;
        // Calls getOrder again with a null first argument and this object as its callback, and
        // returns that call's result as is.
        return outerService.getOrder(null, this);
    }
}
