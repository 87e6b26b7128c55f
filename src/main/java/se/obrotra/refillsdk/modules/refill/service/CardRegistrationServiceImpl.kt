/*
 * Registers a payment card in two phases: a server call yields a card registration id, then the
 * payment portal is opened with that id, and the suspended caller resumes when the portal listener
 * reports back. On portal success the customer is fetched again through CustomerService, and that
 * fetch's result is what registerCard returns. On portal failure a Result.Failure carrying the
 * portal's ErrorType is returned. removeCard deletes the card on the server and likewise refetches
 * the customer. Each server call first checks the repository's authorization data, and each failed
 * response is handed to the repository's unauthorized handling.
 */
package se.obrotra.refillsdk.modules.refill.service

import android.content.Context
import android.util.Log
import se.obrotra.refillsdk.modules.refill.config.RefillModuleConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import se.obrotra.refillsdk.common.Util
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.getResult
import se.obrotra.refillsdk.modules.refill.api.CardRegistrationApi
import se.obrotra.refillsdk.modules.refill.entity.enum_.PaymentAction
import se.obrotra.refillsdk.modules.refill.entity.enum_.PaymentMethod
import se.obrotra.refillsdk.modules.refill.entity.schema.CardRegistrationResponse
import se.obrotra.refillsdk.modules.refill.portal.PaymentPortalHandler
import se.obrotra.refillsdk.modules.refill.portal.PaymentPortalResultListener
import se.obrotra.refillsdk.modules.refill.repository.RefillRepository

internal class CardRegistrationServiceImpl(
    private val config: RefillModuleConfig,
    private val cardRegistrationApi: CardRegistrationApi,
    private val paymentPortalHandler: PaymentPortalHandler,
    internal val repository: RefillRepository,
    internal val customerService: CustomerService
) : CardRegistrationService {

    companion object {
        private const val TAG = "CardRegistrationService"
    }

    /**
     * Returns the authorization failure unchanged when the repository reports one; otherwise it
     * unwraps the response body's data into a new Result.Success, so callers receive the
     * registration payload directly.
     */
    private suspend fun registerPaymentCard(): Result<*> {
        val failure = repository.validateAuthorizationDataIntegrity(TAG)
        if (failure != null) return failure

        // A missing customer or session token is sent as an empty string rather than stopping the
        // call here.
        val result = cardRegistrationApi
            .registerPaymentCard(
                repository.customer?.sessionToken ?: "",
                config.company.value
            )
            .getResult()

        return when (result) {
            is Result.Success -> {
                Result.Success(result.body.data)
            }
            is Result.Failure -> {
                if (config.enableLog) {
                    Log.w(TAG, "Could not register payment card: ${result.errorMessage}")
                }
                // Lets the repository react to an unauthorized failure before the failure is
                // handed back to the caller.
                repository.invalidateSessionOnUnauthorized(result)
                result
            }
        }
    }

    /**
     * The portal opens only after a successful registration; a failure from the server step is
     * logged and returned without launching any UI.
     */
    override suspend fun registerCard(context: Context): Any = when (val result = registerPaymentCard()) {
        is Result.Success -> {
            // This cast relies on registerPaymentCard having put the response data into the
            // success body.
            val response = result.body as CardRegistrationResponse
            // Suspends the caller until one of the listener callbacks resumes the continuation
            // through Util.invokePredicate.
            suspendCancellableCoroutine<Any> { continuation ->
                paymentPortalHandler.launchPaymentPortal(
                    context,
                    PaymentAction.CARD_REGISTRATION,
                    PaymentMethod.PAYMENT_CARD,
                    response.cardRegistrationId,
                    object : PaymentPortalResultListener {
                        override fun onSuccess() {
                            // Refresh the customer so the newly registered card is included
                            Util.invokePredicate(continuation) {
                                // Whatever the customer fetch returns, success or failure, becomes
                                // registerCard's result; a missing stored id is sent as an empty
                                // string.
                                customerService.getCustomer(repository.customer?.id ?: "")
                            }
                        }

                        override fun onFailure(errorType: ErrorType, message: String?) {
                            Util.invokePredicate(continuation) {
                                // When the portal gives no message, the same fallback text fills
                                // both message fields.
                                Result.Failure(message ?: "Failed to register payment card", message ?: "Failed to register payment card", null, errorType)
                            }
                        }
                    }
                )
            }
        }
        is Result.Failure -> {
            if (config.enableLog) {
                Log.w(TAG, "Failed to register payment card: ${result.errorMessage}")
            }
            result
        }
    }

    /**
     * Uses the same authorization check and empty-string fallbacks as registration, and sends the
     * stored customer id as the card owner.
     */
    override suspend fun removeCard(): Any {
        val failure = repository.validateAuthorizationDataIntegrity(TAG)
        if (failure != null) return failure

        val result = cardRegistrationApi
            .deletePaymentCard(
                repository.customer?.sessionToken ?: "",
                config.company.value,
                repository.customer?.id ?: ""
            )
            .getResult()

        // A failure whose errorCode is 200 does not return here and continues to the customer
        // refetch, just as a success does.
        if (result is Result.Failure && result.errorCode != 200) {
            if (config.enableLog) {
                Log.w(TAG, "Could not remove card: ${result.errorMessage}")
            }
            repository.invalidateSessionOnUnauthorized(result)
            return result
        }
        // Refetches the customer after removal and returns that fetch's result, so the repository
        // receives the record without the card.
        return customerService.getCustomer(repository.customer?.id ?: "")
    }
}
