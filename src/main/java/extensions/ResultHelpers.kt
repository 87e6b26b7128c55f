package extensions

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import runtime.NullChecks
import se.obrotra.refillsdk.RefillSdk
import se.obrotra.refillsdk.http.result.Result

// Helpers of the result handlers (app.result.ResultHandler) and the suspend jobs.

/** Logs a developer message when the app's debug logging is on. */
fun debugLog(message: String) {
    if (NullChecks.debugLogging) Log.e("LogError", message)
}

/**
 * Runs the calls one after another, stopping at the first failure, then calls onComplete on the
 * main thread.
 */
fun CoroutineScope.runAll(calls: Array<out suspend () -> Any?>, onComplete: () -> Unit) {
    // Each value is cast to Result when the call runs, so a call returning null or anything else
    // throws.
    val predicates = calls.map { call -> suspend { call() as Result<*> } }
    // The result passed to onResult is dropped, so onComplete only learns that the run ended.
    RefillSdk.instance.initCalls(coroutineScope = this, onResult = { onComplete() }, predicates = predicates.toTypedArray())
}
