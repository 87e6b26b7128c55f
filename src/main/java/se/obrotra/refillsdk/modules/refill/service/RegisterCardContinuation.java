/*
 * State object for CardRegistrationServiceImpl.registerCard, with a public Android Context field;
 * invokeSuspend keeps its argument in result, flags label and calls registerCard with a null
 * context and itself.
 */
package se.obrotra.refillsdk.modules.refill.service;

import android.content.Context;

import u6.d_2;
import w6.c_2;

public final class RegisterCardContinuation extends c_2 {
    public Context context;
    public CardRegistrationServiceImpl savedService;
    public Object result;
    public final CardRegistrationServiceImpl service;
    public int label;

    public RegisterCardContinuation(CardRegistrationServiceImpl cardRegistrationServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = cardRegistrationServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 1 turns into 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.service.registerCard(null, this);
    }
}
