/*
 * State object for AuthenticationServiceImpl.requestPassword: invokeSuspend writes result, flags
 * label with Integer.MIN_VALUE and re-enters requestPassword with two nulls and itself.
 */
package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;
import w6.c_2;

public final class RequestPasswordContinuation extends c_2 {
    public AuthenticationServiceImpl savedService;
    public Object result;
    public int label;
    public final AuthenticationServiceImpl service;

    public RequestPasswordContinuation(AuthenticationServiceImpl authenticationServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = authenticationServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Example: label 1 becomes 0x80000001; OR again and it stays 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.service.requestPassword(null, null, this);
    }
}
