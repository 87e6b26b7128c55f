/*
 * State object for OrderServiceImpl.performRewardOrder; invokeSuspend writes result, marks label
 * and re-enters performRewardOrder with null, 0 and itself as arguments.
 */
package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;
import w6.c_2;

public final class PerformRewardOrderContinuation extends c_2 {
    public OrderServiceImpl savedService;
    public Object result;
    public int label;
    public final OrderServiceImpl service;

    public PerformRewardOrderContinuation(OrderServiceImpl orderServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = orderServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Example: label 2 becomes 0x80000002, its low 31 bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.service.performRewardOrder(null, 0, this);
    }
}
