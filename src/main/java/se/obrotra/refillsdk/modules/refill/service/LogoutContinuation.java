/*
 * State object for AuthenticationServiceImpl.logout with a public forceLogout field; invokeSuspend
 * saves the incoming value, sets label's sign bit and calls logout with false and this object.
 */
package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;
import w6.c_2;

public final class LogoutContinuation extends c_2 {
    public AuthenticationServiceImpl savedService;
    public boolean forceLogout;
    public Object result;
    public final AuthenticationServiceImpl service;
    public int label;

    public LogoutContinuation(AuthenticationServiceImpl authenticationServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = authenticationServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 0 becomes -2147483648; an already set bit stays set.
        this.label |= Integer.MIN_VALUE;
        return this.service.logout(false, this);
    }
}
