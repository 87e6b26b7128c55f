/*
 * State object for AuthenticationServiceImpl.register: invokeSuspend stores the value it receives,
 * ORs the sign bit into label and calls register with null and this object.
 */
package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;
import w6.c_2;

public final class RegisterContinuation extends c_2 {
    public AuthenticationServiceImpl savedService;
    public Object result;
    public int label;
    public final AuthenticationServiceImpl service;

    public RegisterContinuation(AuthenticationServiceImpl authenticationServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = authenticationServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 0 gives -2147483648.
        this.label |= Integer.MIN_VALUE;
        return this.service.register(null, this);
    }
}
