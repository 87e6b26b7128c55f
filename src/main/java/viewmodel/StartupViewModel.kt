package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
        val customerId = refill.repository.customer?.takeIf { it.sessionToken != null }?.id
        val calls = mutableListOf<suspend () -> Result<*>>(
            { sdk.contentModule.service.getTexts() },
            { sdk.productModule.service.getCatalogs() },
        )
        if (customerId != null) {
            calls += { refill.customerService.getCustomer(customerId) as Result<*> }
            calls += { refill.agreementService.getAgreements() as Result<*> }
        }
        // One after another, stopping at the first failure; the outcome arrives on the main thread.
        sdk.initCalls(coroutineScope = viewModelScope, onResult = ::onStartupResult, predicates = *calls.toTypedArray())
    }

    private fun onStartupResult(result: Result<*>) {
        if (result is Result.Failure) {
            initialDataFetchedEvent.value = FailureEvent(result.errorMessage, result.errorType)
            return
        }
        val repository = RefillSdk.instance.refillModule.repository
        val customer = repository.customer
        // A required password update wins even when agreements wait, and agreements win over
        // plain authentication.
        initialDataFetchedEvent.value = when {
            customer?.sessionToken == null -> StartUpEvent.NoneEvent()
            customer.passwordUpdateRequired -> StartUpEvent.PasswordUpdateRequiredEvent()
            repository.agreements.any { it.needsApproval == true } -> StartUpEvent.NoneWithAgreementsEvent()
            else -> StartUpEvent.AuthenticatedEvent()
        }
    }
}
