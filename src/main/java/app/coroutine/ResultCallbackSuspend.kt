/*
 * Runs one suspending block and hands its Result to an optional callback, on the main dispatcher
 * if dispatch is set; cancellation checks before the block and before the callback suppress
 * delivery.
 */
package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import se.obrotra.refillsdk.http.result.Result

suspend fun <T : Any> CoroutineScope.ResultCallbackSuspend(
    block: suspend () -> Result<T>,
    onResult: ((Result<T>) -> Unit)?,
    dispatch: Boolean
) {
    if (!isActive) return
    val result = block.invoke()
    onResult?.let {
        if (dispatch) {
            withContext(Dispatchers.Main) {
                if (isActive) it.invoke(result)
            }
        } else if (isActive) {
            it.invoke(result)
        }
    }
}
