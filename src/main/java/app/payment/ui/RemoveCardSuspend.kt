package app.payment.ui

import extensions.*
import app.sdk.*
import kotlin.coroutines.Continuation

suspend fun ExistingPaymentCardFragment.removeCardSuspend() = refillSdk().refillModule.cardRegistrationService.removeCard()

/** removeCardSuspend as a block to launch; its result goes to the callback. */
class RemoveCardSuspend(
    private val fragment: ExistingPaymentCardFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any {
    override suspend fun invoke(): Any = fragment.removeCardSuspend()
}
