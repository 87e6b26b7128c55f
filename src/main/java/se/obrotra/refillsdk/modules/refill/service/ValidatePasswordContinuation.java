/*
 * State object for AuthenticationServiceImpl.validatePassword: invokeSuspend stores its argument
 * in result, sets label's sign bit and calls validatePassword with null and this object.
 */
package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;
import w6.c_2;

public final class ValidatePasswordContinuation extends c_2 {
    public AuthenticationServiceImpl savedService;
    public Object result;
    public int label;
    public final AuthenticationServiceImpl service;

    public ValidatePasswordContinuation(AuthenticationServiceImpl authenticationServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = authenticationServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Low bits are kept: label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.service.validatePassword(null, this);
    }
}
