/*
 * Continuation used by ResetFlow. On resume it stores the delivered value in owner, ORs
 * Integer.MIN_VALUE into state while keeping the lower bits, and re-enters ResetFlow.run with
 * itself.
 */
package app.refill;

import app.common.Resumable;
import app.coroutine.SuspendContinuation;

public final class ResumeContinuation extends SuspendContinuation {
    public Object owner;
    public int state;
    public final ResetFlow flow;

    public ResumeContinuation(ResetFlow resetFlow, Resumable continuation) {
        super(continuation);
        this.flow = resetFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.owner = obj;
        this.state |= Integer.MIN_VALUE;
        return ResetFlow.run(this.flow, this);
    }
}
