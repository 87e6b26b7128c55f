/*
 * State object for PhoneServiceImpl.getPhone with public phone and refresh fields; invokeSuspend
 * saves its argument in result, flags label and calls getPhone with null, false and itself.
 */
package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;
import w6.c_2;

import se.obrotra.refillsdk.modules.refill.entity.schema.Phone;

public final class GetPhoneContinuation extends c_2 {
    public PhoneServiceImpl savedService;
    public Phone phone;
    public boolean refresh;
    public Object result;
    public final PhoneServiceImpl service;
    public int label;

    public GetPhoneContinuation(PhoneServiceImpl phoneServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = phoneServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 1 becomes 0x80000001, keeping 1 in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.service.getPhone(null, false, this);
    }
}
