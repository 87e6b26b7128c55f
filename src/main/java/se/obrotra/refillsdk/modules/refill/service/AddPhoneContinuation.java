/*
 * State object for PhoneServiceImpl.addPhone; invokeSuspend stores its argument in result, marks
 * label, and re-enters addPhone with itself last, after null, null and false.
 */
package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;
import w6.c_2;

public final class AddPhoneContinuation extends c_2 {
    public boolean flag;
    public PhoneServiceImpl savedService;
    public Object result;
    public int label;
    public final PhoneServiceImpl service;

    public AddPhoneContinuation(PhoneServiceImpl phoneServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = phoneServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the low bits: label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.service.addPhone(null, null, false, this);
    }
}
