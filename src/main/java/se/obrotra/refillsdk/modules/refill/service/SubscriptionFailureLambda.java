/*
 * Turns a subscription failure into a Result.Failure, as a one-argument suspend lambda that
 * captures a message and an ErrorType. invoke binds a fresh copy to the given callback through
 * create, then runs that copy's body with Unit. The body returns the failure at once, without
 * suspending.
 */
package se.obrotra.refillsdk.modules.refill.service;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import markers.SuspendState;

import runtime.CoroutineCallback;

import se.obrotra.refillsdk.http.result.ErrorType;
import se.obrotra.refillsdk.http.result.Result;

import suspending.SuspendLambdaBase;

import util.MapBuilder;

public final class SubscriptionFailureLambda extends SuspendLambdaBase implements Function1 {
    public final ErrorType errorType;
    public final String message;

    public SubscriptionFailureLambda(String s, ErrorType errortype, CoroutineCallback completion) {
        super(1, completion);
        message = s;
        errorType = errortype;
    }

    @Override
    public final CoroutineCallback create(CoroutineCallback completion) {
        return new SubscriptionFailureLambda(message, errorType, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((SubscriptionFailureLambda) create((CoroutineCallback) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        MapBuilder.throwIfFailure(obj);
        // A null message falls back to the fixed subscription text for both text arguments. A
        // non-null one is used twice, followed by null and the captured errorType.
        return new Result.Failure(message != null ? message : "Failed to perform Subscription", message != null ? message : "Failed to perform Subscription", null, errorType);
    }
}
