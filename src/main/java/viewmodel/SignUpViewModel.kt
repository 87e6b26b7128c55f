package viewmodel

import androidx.lifecycle.ViewModel
import app.sdk.agreementService
import app.sdk.customerService
import app.sdk.session
import app.ui.SingleLiveEvent
import se.obrotra.refillsdk.http.result.Result
import uistate.SuccessState

/**
 * The sign-up: the terms step registers the customer (RequestPinCall), whose temporary PIN the
 * server sends; ResultHandler kind 5 then runs the steps below and onSignedUp.
 */
class SignUpViewModel : ViewModel() {
    /** The state of the sign-up request (loading, failure). */
    val state = SingleLiveEvent()

    /** The end of the sign-up: SuccessState with the phone number, or FailureState. */
    val signUpEvent = SingleLiveEvent()

    /** The phone number the customer signed up with. */
    var username: String? = null

    /** Keeps the phone number the customer signed up with; the PIN step logs in with it. */
    suspend fun signIn(username: String): Any {
        // Kept before the Success result, so onSignedUp, which runs later, reports this number.
        this.username = username
        return Result.Success(username)
    }

    /**
     * A session without a customer asks for an empty id.
     */
    suspend fun fetchCustomer(): Any = customerService().getCustomer(session().customer?.id ?: "")

    suspend fun fetchAgreements(): Any = agreementService().getAgreements()

    fun onSignedUp() {
        // username is still null if signIn never ran.
        signUpEvent.setEvent(SuccessState(username))
    }
}
