/*
 * State object for PhoneServiceImpl.updatePhone: invokeSuspend writes result, sets label's top bit
 * and calls updatePhone with three nulls and this object.
 */
package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;
import w6.c_2;

public final class UpdatePhoneContinuation extends c_2 {
    public PhoneServiceImpl savedService;
    public Object result;
    public int label;
    public final PhoneServiceImpl service;

    public UpdatePhoneContinuation(PhoneServiceImpl phoneServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = phoneServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.service.updatePhone(null, null, null, this);
    }
}
