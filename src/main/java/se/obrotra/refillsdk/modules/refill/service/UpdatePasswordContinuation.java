/*
 * State object for AuthenticationServiceImpl.updatePassword; invokeSuspend saves its argument in
 * result, marks label's sign bit and re-enters updatePassword with two nulls and itself.
 */
package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;
import w6.c_2;

public final class UpdatePasswordContinuation extends c_2 {
    public AuthenticationServiceImpl savedService;
    public Object result;
    public int label;
    public final AuthenticationServiceImpl service;

    public UpdatePasswordContinuation(AuthenticationServiceImpl authenticationServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = authenticationServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 2 becomes 0x80000002; the OR never clears a bit.
        this.label |= Integer.MIN_VALUE;
        return this.service.updatePassword(null, null, this);
    }
}
