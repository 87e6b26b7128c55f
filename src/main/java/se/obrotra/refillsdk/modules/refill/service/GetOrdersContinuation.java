/*
 * Holds the resumption value, the step label and the saved service of a suspended
 * OrderServiceImpl.getOrders call.
 */
package se.obrotra.refillsdk.modules.refill.service;

import runtime.CoroutineCallback;

import suspending.ContinuationBase;

public final class GetOrdersContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public OrderServiceImpl spilledService;
    public final OrderServiceImpl outerService;

    public GetOrdersContinuation(OrderServiceImpl orderserviceimpl, CoroutineCallback completion) {
        super(completion);
        outerService = orderserviceimpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // sign bit marks this call as a resumption
        label |= 0x80000000;
        // Re-enters getOrders with null, false and 0 as the leading arguments and this object as
        // the callback, and returns that call's result.
        return outerService.getOrders(null, false, 0, this);
    }
}
