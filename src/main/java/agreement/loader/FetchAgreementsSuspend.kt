/*
 * Requests agreements from the agreement service within a coroutine scope; the class wraps that
 * call as a suspend block that receives the scope.
 */
package agreement.loader

import extensions.*
import kotlinx.coroutines.CoroutineScope
import app.sdk.*
import kotlin.coroutines.Continuation

suspend fun CoroutineScope.fetchAgreementsSuspend() {
        agreementService().getAgreements()
}

/** fetchAgreementsSuspend as a block to launch in a scope. */
class FetchAgreementsSuspend(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.fetchAgreementsSuspend()
}
