/*
 * State object for PhoneServiceImpl.getPhoneNumberType: invokeSuspend writes result, sets label's
 * sign bit and calls getPhoneNumberType again with a null first argument and this object.
 */
package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;
import w6.c_2;

public final class GetPhoneNumberTypeContinuation extends c_2 {
    public PhoneServiceImpl savedService;
    public Object result;
    public final PhoneServiceImpl service;
    public int label;

    public GetPhoneNumberTypeContinuation(PhoneServiceImpl phoneServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = phoneServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 0 becomes Integer.MIN_VALUE, -2147483648.
        this.label |= Integer.MIN_VALUE;
        return this.service.getPhoneNumberType(null, this);
    }
}
