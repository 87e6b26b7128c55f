/*
 * Delivers one result to a required callback from inside a task scope. As in NotifyJob, apply
 * binds a fresh copy to the scope through create and runs invokeSuspend at once, which returns
 * Unit.
 */
package app.coroutine;

import coroutines.TaskScope;

import functions.BinaryFunction;
import kotlin.jvm.functions.Function1;

import intrinsics.SuspendState;

import kotlin.Unit;

import runtime.NullChecks;
import runtime.ResumeHandle;

import se.obrotra.refillsdk.http.result.Result;

import support.MapBuilder;

import suspend.SuspendBlock;

public final class SuccessCallback extends SuspendBlock implements BinaryFunction {

    public final Result result;
    public final Function1 onSuccess;

    public SuccessCallback(Function1 calendarCallback, Result result, ResumeHandle resumeHandle)
    {
        super(2, resumeHandle);
        this.onSuccess = calendarCallback;
        this.result = result;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        MapBuilder.checkResult(obj);
        // Deliver the result only while the scope is still active
        if (NullChecks.isActive( (TaskScope) scope))
        {
            // onSuccess is not null-checked here, unlike in NotifyJob, so a null callback throws
            // at this call.
            onSuccess.invoke(result);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle resumeHandle)
    {
        SuccessCallback callback = new SuccessCallback(onSuccess, result, resumeHandle);
        callback.scope = obj;
        return callback;
    }

    @Override
    public final Object apply(Object obj, Object obj1)
    {
        SuccessCallback callback = (SuccessCallback) create((TaskScope) obj, (ResumeHandle) obj1);
        Unit unit = Unit.INSTANCE;
        callback.invokeSuspend(unit);
        return unit;
    }

    /**
     * Null until create assigns it; invokeSuspend casts it to TaskScope, so the instance must come
     * from create or apply.
     */
    public Object scope;

}
