package pin

import app.refill.pin.PinFragment
import app.sdk.refillSdk
import app.sdk.session
import se.obrotra.refillsdk.http.result.Result
import kotlin.coroutines.Continuation

/** Replaces the temporary PIN with the new one (its result goes to CallbackDispatcher 26). */
class ChangePinSuspend(
    private val fragment: PinFragment,
    private val oldPin: String,
    private val newPin: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        val service = fragment.refillSdk().refillModule.authenticationService
        // Right after the sign-up the new customer has no session yet: its temporary PIN logs it in
        val customer = fragment.session().customer
        if (customer != null && !customer.isLoggedInLocally()) {
            (service.login(customer.username, oldPin) as? Result.Failure)?.let { return it }
        }
        // This is reached only after a successful login, or when no login was needed. On a login
        // failure that failure is returned and updatePassword is never called.
        return service.updatePassword(oldPin, newPin)
    }
}
