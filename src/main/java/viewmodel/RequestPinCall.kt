package viewmodel

import app.sdk.refillSdk
import se.obrotra.refillsdk.modules.refill.entity.schema.CustomerMutable
import kotlin.coroutines.Continuation

/**
 * The sign-up request of the terms step: registers the customer with the phone number, and the
 * server sends its temporary PIN.
 */
class RequestPinCall(
    private val viewModel: SignUpViewModel,
    private val phoneNumber: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any {
    /**
     * The phone number fills both the first and the third field of CustomerMutable; the other six
     * are null.
     */
    override suspend fun invoke(): Any = viewModel.refillSdk().refillModule.authenticationService.register(
        CustomerMutable(phoneNumber, null, phoneNumber, null, null, null, null, null, null)
    )
}
