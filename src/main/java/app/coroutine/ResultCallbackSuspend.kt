package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import se.obrotra.refillsdk.http.result.Result

suspend fun CoroutineScope.ResultCallbackSuspend(
    block: suspend () -> Result,
    onResult: ((Result) -> Unit)?,
    dispatch: Boolean
) {
    // A cancelled scope returns before the block runs, so no work starts and no callback fires.
    if (!isActive) return
    val result = block.invoke()
    onResult?.let {
        if (dispatch) {
            withContext(Dispatchers.Main) {
                SuccessCallback(it, result)
            }
        } else if (isActive) {
            // Without dispatch, the callback runs on the current context and only while the scope
            // is still active.
            it.invoke(result)
        }
    }
}
