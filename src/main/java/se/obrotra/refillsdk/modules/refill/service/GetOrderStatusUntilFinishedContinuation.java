/*
 * Holds the state of a suspended OrderServiceImpl.getOrderStatusUntilFinished call: the resumption
 * value, the step label, the saved service, text and name, and two long fields named for a start
 * time and a timeout.
 */
package se.obrotra.refillsdk.modules.refill.service;

import runtime.CoroutineCallback;

import suspending.ContinuationBase;

public final class GetOrderStatusUntilFinishedContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public OrderServiceImpl spilledService;
    public String spilledText;
    public String spilledName;
    public final OrderServiceImpl outerService;
    public long startTimeMillis;
    public long timeoutMillis;

    public GetOrderStatusUntilFinishedContinuation(OrderServiceImpl orderserviceimpl, CoroutineCallback completion) {
        super(completion);
        outerService = orderserviceimpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // sign bit marks this call as a resumption
        label |= 0x80000000;
        // Re-enters getOrderStatusUntilFinished with null for both leading arguments and this
        // object as the callback, and returns that call's result unchanged.
        return outerService.getOrderStatusUntilFinished(null, null, this);
    }
}
