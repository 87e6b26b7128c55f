package pin

import app.refill.pin.PinFragment
import app.sdk.refillSdk
import kotlin.coroutines.Continuation

/** Replaces the temporary PIN with the new one (its result goes to CallbackDispatcher 26). */
class ChangePinSuspend(
    private val fragment: PinFragment,
    private val oldPin: String,
    private val newPin: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any {
    override suspend fun invoke(): Any = fragment.refillSdk().refillModule.authenticationService.updatePassword(oldPin, newPin)
}
