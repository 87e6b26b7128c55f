/*
 * State object for PhoneServiceImpl.getPhonesForCustomer, exposing a public phones list, an
 * iterator, a current Phone and a flag; invokeSuspend keeps its argument in result, sets label's
 * top bit and calls getPhonesForCustomer with false and itself.
 */
package se.obrotra.refillsdk.modules.refill.service;

import java.util.Iterator;
import java.util.List;

import u6.d_2;
import w6.c_2;

import se.obrotra.refillsdk.modules.refill.entity.schema.Phone;

public final class GetPhonesForCustomerContinuation extends c_2 {
    public PhoneServiceImpl savedService;
    public List phones;
    public Iterator iterator;
    public Phone phone;
    public boolean flag;
    public Object result;
    public int label;
    public final PhoneServiceImpl service;

    public GetPhonesForCustomerContinuation(PhoneServiceImpl phoneServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = phoneServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 is added: label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.service.getPhonesForCustomer(false, this);
    }
}
