package viewmodel

import app.refill.LoginViewModel
import app.sdk.agreementService
import app.sdk.customerService
import app.sdk.refillSdk
import app.sdk.session
import kotlin.coroutines.Continuation

// The log-in's calls, run one after another (Extensions.launchAll); their outcome goes to
// ResultCallback kind 0.

/** Logs in with the phone number and the PIN. */
class LoginCall(
    private val viewModel: LoginViewModel,
    private val phoneNumber: String,
    private val pin: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any {
    override suspend fun invoke(): Any = viewModel.refillSdk().refillModule.authenticationService.login(phoneNumber, pin)
}

/** Fetches the logged-in customer. */
class AfterLoginCall(
    private val viewModel: LoginViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any {
    /**
     * A session without a customer passes an empty id rather than failing here; the outcome then
     * comes from getCustomer.
     */
    override suspend fun invoke(): Any = viewModel.customerService().getCustomer(viewModel.session().customer?.id ?: "")
}

/** Fetches the customer's agreements. */
class FinishLoginCall(
    private val viewModel: LoginViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any {
    /**
     * Runs after the customer call, so a failed customer fetch stops it.
     */
    override suspend fun invoke(): Any = viewModel.agreementService().getAgreements()
}
