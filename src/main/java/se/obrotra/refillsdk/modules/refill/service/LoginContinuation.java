/*
 * State object for AuthenticationServiceImpl.login: invokeSuspend records its argument in result,
 * flags label with Integer.MIN_VALUE and calls login with two nulls and itself.
 */
package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;
import w6.c_2;

public final class LoginContinuation extends c_2 {
    public AuthenticationServiceImpl savedService;
    public Object result;
    public final AuthenticationServiceImpl service;
    public int label;

    public LoginContinuation(AuthenticationServiceImpl authenticationServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = authenticationServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Low bits survive the OR; label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.service.login(null, null, this);
    }
}
