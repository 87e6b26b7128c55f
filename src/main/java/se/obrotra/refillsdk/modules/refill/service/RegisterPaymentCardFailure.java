/*
 * Builds a failed Result for payment-card registration: create copies message and errorType onto a
 * new instance, invoke runs invokeSuspend on that copy, and invokeSuspend returns Result.Failure
 * with the stored error type.
 */
package se.obrotra.refillsdk.modules.refill.service;

import g5.d1_2;
import u6.d_2;
import v6.a_2;
import w6.h_2;
import r6.w_2;
import d7.l_2;

import se.obrotra.refillsdk.http.result.ErrorType;
import se.obrotra.refillsdk.http.result.Result;

public final class RegisterPaymentCardFailure extends h_2 implements l_2 {
    public final String message;
    public final ErrorType errorType;

    public RegisterPaymentCardFailure(String msg, ErrorType errorType, d_2 continuation) {
        super(1, continuation);
        this.message = msg;
        this.errorType = errorType;
    }

    @Override
    public final d_2 create(d_2 continuation) {
        return new RegisterPaymentCardFailure(this.message, this.errorType, continuation);
    }

    @Override
    public final Object invoke(Object p1) {
        return ((RegisterPaymentCardFailure)this.create((d_2)p1)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSuspended = a_2.COROUTINE_SUSPENDED;
        d1_2.u(obj);
        String message = this.message;
        // A null message falls back to the default text, so both text arguments of Result.Failure
        // match; null gives "Failed to register payment card" twice.
        if (message == null) {
            message = "Failed to register payment card";
        }
        return new Result.Failure(message, (message != null ? message : "Failed to register payment card"), null, this.errorType);
    }
}
