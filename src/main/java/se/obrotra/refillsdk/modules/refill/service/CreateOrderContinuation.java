/*
 * Holds the resumption value, the step label, and the saved service and text of an
 * OrderServiceImpl.createOrder call that has suspended.
 */
package se.obrotra.refillsdk.modules.refill.service;

import runtime.CoroutineCallback;

import suspending.ContinuationBase;

public final class CreateOrderContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public OrderServiceImpl spilledService;
    public String spilledText;
    public final OrderServiceImpl outerService;

    public CreateOrderContinuation(OrderServiceImpl orderserviceimpl, CoroutineCallback completion) {
        super(completion);
        outerService = orderserviceimpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // sign bit marks this call as a resumption
        label |= 0x80000000;
        // Re-enters createOrder with null for both leading arguments and this object as the
        // callback, and returns whatever that call returns.
        return outerService.createOrder(null, null, this);
    }
}
