/*
 * Runs once inside a task scope and hands a result and a list to two optional callbacks. apply
 * builds a fresh copy bound to the scope through create and runs invokeSuspend at once, which
 * finishes without suspending and returns Unit.
 */
package app.coroutine;

import coroutines.TaskScope;

import functions.BinaryFunction;
import kotlin.jvm.functions.Function1;

import intrinsics.SuspendState;

import java.util.List;

import kotlin.Unit;

import runtime.NullChecks;
import runtime.ResumeHandle;

import se.obrotra.refillsdk.http.result.Result;

import support.MapBuilder;

import suspend.SuspendBlock;

public final class NotifyJob extends SuspendBlock implements BinaryFunction {

    public final Function1 onSuccess;
    public final Result result;
    public final Function1 onItems;
    public final List items;

    public NotifyJob(Function1 calendarCallback, Result result, Function1 calendarCallback1, List list, ResumeHandle resumeHandle)
    {
        super(2, resumeHandle);
        this.onSuccess = calendarCallback;
        this.result = result;
        this.onItems = calendarCallback1;
        this.items = list;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        MapBuilder.checkResult(obj);
        // Deliver the callbacks only while the scope is still active
        if (NullChecks.isActive( (TaskScope) scope))
        {
            // Each callback is skipped when null, and onSuccess always runs before onItems.
            if (onSuccess != null)
            {
                onSuccess.invoke(result);
            }
            if (onItems != null)
            {
                onItems.invoke(items);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle resumeHandle)
    {
        // Copies all four values into a new instance, so each run gets its own scope.
        NotifyJob job = new NotifyJob(onSuccess, result, onItems, items, resumeHandle);
        job.scope = obj;
        return job;
    }

    @Override
    public final Object apply(Object obj, Object obj1)
    {
        NotifyJob job = (NotifyJob) create((TaskScope) obj, (ResumeHandle) obj1);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    /**
     * Set only by create; the constructor leaves it null, so invokeSuspend must run on an instance
     * made by create or apply.
     */
    public Object scope;

}
