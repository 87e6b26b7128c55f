/*
 * State object for CustomerServiceImpl.updateCustomer: invokeSuspend stores the incoming value in
 * result, ORs Integer.MIN_VALUE into label and calls updateCustomer with null and this object.
 */
package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;
import w6.c_2;

public final class UpdateCustomerContinuation extends c_2 {
    public CustomerServiceImpl savedService;
    public Object result;
    public final CustomerServiceImpl service;
    public int label;

    public UpdateCustomerContinuation(CustomerServiceImpl customerServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = customerServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.service.updateCustomer(null, this);
    }
}
