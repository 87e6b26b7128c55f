/*
 * State object for CustomerServiceImpl.getCustomer; invokeSuspend saves its argument to result,
 * sets the top bit of label and calls getCustomer with a null id and itself.
 */
package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;
import w6.c_2;

public final class GetCustomerContinuation extends c_2 {
    public CustomerServiceImpl savedService;
    public Object result;
    public int label;
    public final CustomerServiceImpl service;

    public GetCustomerContinuation(CustomerServiceImpl customerServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = customerServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 0 yields -2147483648.
        this.label |= Integer.MIN_VALUE;
        return this.service.getCustomer(null, this);
    }
}
