package agreement.loader

import extensions.*
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchAgreementsSuspend() {
        // The result of getAgreements is discarded and the function returns Unit.
        agreementService().getAgreements()
}
