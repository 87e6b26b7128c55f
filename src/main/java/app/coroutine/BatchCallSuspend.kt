/*
 * Runs suspending calls that each yield a Result, either concurrently in child coroutines or one
 * after another, and reports the outcome through optional callbacks. Sequential mode stops at the
 * first result that is not a success, while parallel mode awaits every call in call order. The
 * callbacks run on the main dispatcher when dispatch is set.
 */
package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import se.obrotra.refillsdk.http.result.Result

suspend fun CoroutineScope.BatchCallSuspend(
    calls: Array<out suspend () -> Result<*>>,
    parallel: Boolean,
    onComplete: ((List<Result<*>>) -> Unit)?,
    onResult: ((Result<*>) -> Unit)?,
    dispatch: Boolean
) {
    val results = mutableListOf<Result<*>>()
    // In parallel mode every call starts in its own child coroutine before the first is awaited
    val started = if (parallel) calls.map { async { SuspendBlockCall(it) } } else null
    for ((index, call) in calls.withIndex()) {
        // Once the scope is cancelled, collection stops, and the later isActive checks then skip
        // both callbacks.
        if (!isActive) break
        if (parallel) {
            // The results are awaited in the order of the calls
            val deferredResult: Result<*> = started!![index].await()
            results.add(deferredResult)
        } else {
            results.add(call.invoke())
            if (!results.last().isSuccess()) break
        }
    }
    if (onComplete != null || onResult != null) {
        // If B and C of calls A, B, C fail, B's failure is reported; if none failed, a fixed
        // Success message is sent instead.
        val firstFailure = results.find { it.isFailure() }
        val finalResult =
            if (firstFailure == null) Result.Success("All calls completed successfully.")
            else firstFailure
        if (dispatch) {
            withContext(Dispatchers.Main) {
                if (isActive) {
                    onResult?.invoke(finalResult)
                    onComplete?.invoke(results)
                }
            }
        } else {
            if (isActive) {
                onResult?.invoke(finalResult)
                onComplete?.invoke(results)
            }
        }
    }
}
