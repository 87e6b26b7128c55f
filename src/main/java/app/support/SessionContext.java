/*
 * Bundles the scope callback, the pending lifecycle result, the store state and the caller context
 * into one ServiceBase holder with final fields; only callerContext is null-checked, so the other
 * three may be null.
 */
package app.support;

import callbacks.BiCallback;
import deferred.PendingResult;
import deferred.PendingResultImpl;
import runtime.CallContext;
import runtime.NullChecks;

public final class SessionContext extends ServiceBase {
    public final StoreState store;
    public final BiCallback scope;
    public final PendingResult lifecycle;
    public final CallContext callerContext;

    public SessionContext(BiCallback scope, PendingResultImpl lifecycle, StoreState store, CallContext callerContext) {
        super();
        NullChecks.checkNotNullParameter("callerContext", callerContext);
        this.scope = scope;
        this.lifecycle = lifecycle;
        this.store = store;
        this.callerContext = callerContext;
    }
}
