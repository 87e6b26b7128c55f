package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ResultHandler
import events.FailureEvent
import events.StartUpEvent
import kotlinx.coroutines.flow.MutableStateFlow
import se.obrotra.refillsdk.RefillSdk
import se.obrotra.refillsdk.http.result.Result

/**
 * The start-up check, through RefillSdk: the CMS texts and the product catalogs that the screens
 * read afterwards, and, with a saved session, the customer and its agreements.
 */
open class StartupViewModel : ViewModel() {

    /** A StartUpEvent, or a FailureEvent when a call of the check failed; null until then. */
    val initialDataFetchedEvent = MutableStateFlow<Any?>(null)

    fun fetchStartupData() {
        val sdk = RefillSdk.instance
        val refill = sdk.refillModule
        // A saved customer without a session token counts as logged out, so only the texts and
        // catalogs are fetched.
        val customerId = refill.repository.customer?.takeIf { it.sessionToken != null }?.id
        // The texts and catalogs come first, so the customer calls run only when both succeeded.
        val calls = mutableListOf<suspend () -> Result<*>>(
            { sdk.contentModule.service.getTexts() },
            { sdk.productModule.service.getCatalogs() },
        )
        // The calls run one after another, stopping at the first failure; the outcome arrives on
        // the main thread.
        if (customerId == null) {
            // Without a customer the outcome is mapped here: any failure becomes a FailureEvent,
            // else a NoneEvent.
            sdk.initCalls(coroutineScope = viewModelScope, onResult = { result ->
                initialDataFetchedEvent.value =
                    if (result is Result.Failure) FailureEvent(result.errorMessage, result.errorType)
                    else StartUpEvent.NoneEvent()
            }, predicates = *calls.toTypedArray())
            return
        }
        // The casts let these calls join the list of calls typed Result<*>.
        calls += { refill.customerService.getCustomer(customerId) as Result<*> }
        calls += { refill.agreementService.getAgreements() as Result<*> }
        // ResultHandler's start-up kind tells the session's events from the customer and agreements.
        sdk.initCalls(coroutineScope = viewModelScope, onResult = ResultHandler(viewModelScope, 6, this),
            predicates = *calls.toTypedArray())
    }
}
