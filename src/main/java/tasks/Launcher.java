package tasks;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Starts a coroutine as kotlinx.coroutines' launch does with its default arguments: bit 1 of
 * defaults leaves the context out (the scope's own is used), bit 2 the start mode (at once).
 */
public final class Launcher {
    private Launcher() {}

    /**
     * Only bit 1 of defaults is read; the start mode is always CoroutineStart.DEFAULT, whatever
     * bit 2 holds.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return BuildersKt.launch(scope,
                (defaults & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT,
                block);
    }
}
