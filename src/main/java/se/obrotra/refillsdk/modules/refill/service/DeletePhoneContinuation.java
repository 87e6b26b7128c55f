/*
 * State object for PhoneServiceImpl.deletePhone that also exposes a public phoneId; invokeSuspend
 * saves its argument, flags label and calls deletePhone with null and itself.
 */
package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;
import w6.c_2;

public final class DeletePhoneContinuation extends c_2 {
    public String phoneId;
    public PhoneServiceImpl savedService;
    public Object result;
    public final PhoneServiceImpl service;
    public int label;

    public DeletePhoneContinuation(PhoneServiceImpl phoneServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = phoneServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The low 31 bits of label survive: 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.service.deletePhone(null, this);
    }
}
