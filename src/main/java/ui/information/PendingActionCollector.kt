package ui.information

import app.extensions.session
import se.obrotra.refillsdk.RefillSdk
import kotlin.coroutines.Continuation

/**
 * Accepting the updated terms: approves the session's agreements (the call block the terms
 * screen launches; its result goes to CallbackDispatcher kind 17).
 */
class PendingActionCollector(
    private val fragment: TermsUpdateFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any {
    /**
     * Approves the agreements the session holds when the call runs, not when this object was made.
     */
    override suspend fun invoke(): Any =
        RefillSdk.instance.refillModule.agreementService.approveAgreements(fragment.session.agreements)
}
