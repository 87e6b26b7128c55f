/*
 * Invokes the given suspending block and returns its Result unchanged.
 */
package app.coroutine

import se.obrotra.refillsdk.http.result.Result

suspend fun SuspendBlockCall(block: suspend () -> Result<*>): Result<*> {
    return block.invoke()
}
