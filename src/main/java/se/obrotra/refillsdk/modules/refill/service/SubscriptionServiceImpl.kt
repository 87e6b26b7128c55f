/*
 * Runs the refill module's subscription flows against SubscriptionApi and keeps RefillRepository's
 * cached subscriptions in step with each successful response. Every call sends
 * config.company.value. Logged-in calls first pass repository.validateAuthorizationDataIntegrity
 * and then send the customer's session token, while the anonymous calls send neither. The two
 * perform methods chain three steps: create the subscription on the server, suspend while
 * PaymentPortalHandler runs a card payment for its id, then on portal success fetch it again and
 * accept it only if paymentVerified is true. Failures come back as Result.Failure values and are
 * logged as warnings only when config.enableLog is set.
 */
package se.obrotra.refillsdk.modules.refill.service

import android.content.Context
import android.util.Log
import kotlinx.coroutines.suspendCancellableCoroutine
import se.obrotra.refillsdk.modules.refill.config.RefillModuleConfig
import se.obrotra.refillsdk.common.Util
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.http.result.RestObject
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.getEmptyResult
import se.obrotra.refillsdk.http.result.getResult
import se.obrotra.refillsdk.modules.refill.api.SubscriptionApi
import se.obrotra.refillsdk.modules.refill.entity.enum_.PaymentAction
import se.obrotra.refillsdk.modules.refill.entity.enum_.PaymentMethod
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone
import se.obrotra.refillsdk.modules.refill.entity.schema.Subscription
import se.obrotra.refillsdk.modules.refill.entity.schema.SubscriptionRequest
import se.obrotra.refillsdk.modules.refill.portal.PaymentPortalHandler
import se.obrotra.refillsdk.modules.refill.portal.PaymentPortalResultListener
import se.obrotra.refillsdk.modules.refill.repository.RefillRepository

/**
 * Holds no mutable state of its own: the config, API, repository and portal handler are injected,
 * and all caching goes through repository.
 */
internal class SubscriptionServiceImpl(
    private val config: RefillModuleConfig,
    private val subscriptionApi: SubscriptionApi,
    private val repository: RefillRepository,
    private val paymentPortalHandler: PaymentPortalHandler
) : SubscriptionService {

    /**
     * A creation failure is returned at once and the portal is never opened; otherwise the result
     * is whatever the portal listener produces. For example, a portal failure with a null message
     * becomes a Failure whose two message fields are both "Failed to perform Subscription".
     */
    override suspend fun performSubscription(
        context: Context,
        subscriptionRequest: SubscriptionRequest
    ): Result<Subscription> {
        // Writes the configured company into the caller's own request object, so the request
        // passed in is changed as a side effect.
        subscriptionRequest.company = config.company.value

        return when (val result = createSubscription(subscriptionRequest)) {
            is Result.Success -> {
                // Inside with, id is the id of the subscription the server just created, which is
                // both what the portal is launched for and what is looked up after payment.
                with(result.body) {
                    // The caller stays suspended here until a listener callback passes cont to
                    // Util.invokePredicate, or until the coroutine is cancelled; launching the
                    // portal is the block's only other work.
                    suspendCancellableCoroutine<Result<Subscription>> { cont ->
                        val portalResultListener = object : PaymentPortalResultListener {
                            override fun onSuccess() {
                                // After the portal reports success, the subscription is fetched
                                // again, so the caller gets the server's state after payment
                                // rather than the body from creation, and a payment the server
                                // has not verified is a failure.
                                Util.invokePredicate(cont) { getSubscriptionAndVerifyPayment(id) }
                            }

                            override fun onFailure(errorType: ErrorType, message: String?) {
                                Util.invokePredicate(cont) { Result.Failure(message ?: "Failed to perform Subscription", message ?: "Failed to perform Subscription", null, errorType) }
                            }
                        }

                        // The listener is built before the portal is launched, so it already holds
                        // cont when any callback fires.
                        paymentPortalHandler.launchPaymentPortal(
                            context,
                            PaymentAction.SUBSCRIPTION,
                            PaymentMethod.PAYMENT_CARD,
                            id,
                            portalResultListener
                        )
                    }
                }
            }

            is Result.Failure -> {
                if (config.enableLog) {
                    Log.w(TAG, "Failed to perform Subscription: ${result.errorMessage}")
                }
                result
            }
        }
    }

    /**
     * Same three steps as performSubscription, but creation and the verifying lookup use the
     * anonymous endpoints, so no authorization check or session token is involved. A null portal
     * message becomes "Failed to perform anonymous Subscription".
     */
    override suspend fun performAnonymousSubscription(
        context: Context,
        subscriptionRequest: SubscriptionRequest
    ): Result<Subscription> {
        subscriptionRequest.company = config.company.value

        return when (val result = createAnonymousSubscription(subscriptionRequest)) {
            is Result.Success -> {
                with(result.body) {
                    suspendCancellableCoroutine<Result<Subscription>> { cont ->
                        val portalResultListener = object : PaymentPortalResultListener {
                            override fun onSuccess() {
                                // After the portal reports success, the subscription is fetched
                                // again from the anonymous endpoint; as above, a payment the
                                // server has not verified is a failure.
                                Util.invokePredicate(cont) { getSubscriptionAndVerifyPayment(id, ::getAnonymousSubscription) }
                            }

                            override fun onFailure(errorType: ErrorType, message: String?) {
                                Util.invokePredicate(cont) { Result.Failure(message ?: "Failed to perform anonymous Subscription", message ?: "Failed to perform anonymous Subscription", null, errorType) }
                            }
                        }
                        paymentPortalHandler.launchPaymentPortal(
                            context,
                            PaymentAction.SUBSCRIPTION,
                            PaymentMethod.PAYMENT_CARD,
                            id,
                            portalResultListener
                        )
                    }
                }
            }

            is Result.Failure -> {
                if (config.enableLog) {
                    Log.w(TAG, "Failed to perform anonymous Subscription: ${result.errorMessage}")
                }

                result
            }
        }
    }

    /**
     * On success the returned subscription is added to or updated in the cache through
     * addOrUpdateSubscription before it is returned; on failure the repository is left untouched.
     */
    override suspend fun updateSubscription(
        subscriptionId: String,
        subscriptionRequest: SubscriptionRequest
    ): Result<Subscription> {
        // A non-null value from the integrity check is returned unchanged, so no request is sent
        // when the stored authorization data fails it; the same early return guards every
        // logged-in call.
        repository.validateAuthorizationDataIntegrity(TAG)?.run {
            return this
        }

        // With no stored customer the token falls back to an empty string and the request is still
        // sent.
        val sessionToken = repository.customer?.sessionToken ?: ""
        return when (
            val result = getResult(
                call = subscriptionApi.updateSubscription(
                    sessionToken = sessionToken,
                    company = config.company.value,
                    subscriptionId = subscriptionId,
                    request = subscriptionRequest
                )
            )
        ) {
            is Result.Success -> {
                // The API wraps the payload in RestObject; only its data is cached and returned.
                result.body.data.run {
                    repository.addOrUpdateSubscription(this)
                    Result.Success(this)
                }
            }

            is Result.Failure -> {
                if (config.enableLog) {
                    Log.w(TAG, "Could not update Subscription: ${result.errorMessage}")
                }

                result
            }
        }
    }

    /**
     * A null phone sends a null phoneId; the whole returned list is handed to
     * repository.setSubscriptions.
     */
    override suspend fun getSubscriptions(phone: Phone?): Result<List<Subscription>> {
        repository.validateAuthorizationDataIntegrity(TAG)?.run {
            return this
        }

        val sessionToken = repository.customer?.sessionToken ?: ""
        return when (
            val result = getResult(
                call = subscriptionApi.getSubscriptions(
                    sessionToken = sessionToken,
                    company = config.company.value,
                    phoneId = phone?.id
                )
            )
        ) {
            is Result.Success -> {
                result.body.data.run {
                    repository.setSubscriptions(this)
                    Result.Success(this)
                }
            }

            is Result.Failure -> {
                if (config.enableLog) {
                    Log.w(TAG, "Could not fetch AutoTopUps: ${result.errorMessage}")
                }

                result
            }
        }
    }

    /**
     * Also the default lookup in getSubscriptionAndVerifyPayment, so its cache update runs after
     * every non-anonymous portal success, whether or not the payment turns out verified.
     */
    override suspend fun getSubscription(subscriptionId: String): Result<Subscription> {
        repository.validateAuthorizationDataIntegrity(TAG)?.run {
            return this
        }

        val sessionToken = repository.customer?.sessionToken ?: ""
        val result = getResult<RestObject<Subscription>>(
            call = subscriptionApi.getSubscription(sessionToken, config.company.value, subscriptionId)
        )

        when (result) {
            is Result.Success -> {
                result.body.data.run {
                    repository.addOrUpdateSubscription(this)
                    return Result.Success(this)
                }
            }

            is Result.Failure -> {
                if (config.enableLog) {
                    Log.w(TAG, "Could not fetch Subscription: ${result.errorMessage}")
                }

                return result
            }
        }
    }

    /**
     * Uses getEmptyResult because the response body is not read; success removes the cached entry
     * and returns true.
     */
    override suspend fun deleteSubscription(subscriptionId: String): Result<Boolean> {
        repository.validateAuthorizationDataIntegrity(TAG)?.run {
            return this
        }

        val sessionToken = repository.customer?.sessionToken ?: ""
        val result = getEmptyResult(
            call = subscriptionApi.deleteSubscription(sessionToken, config.company.value, subscriptionId)
        )

        when (result) {
            is Result.Success -> {
                repository.deleteSubscription(subscriptionId)
                return Result.Success(true)
            }

            is Result.Failure -> {
                if (config.enableLog) {
                    Log.w(TAG, "Could not delete Subscription: ${result.errorMessage}")
                }

                // The failed result goes to the repository so it can react to an unauthorized
                // response before the failure is returned.
                repository.invalidateSessionOnUnauthorized(result)
                return result
            }
        }
    }

    /**
     * A successful lookup counts as success here only when paymentVerified is exactly true; false
     * or null turns it into a Failure with ErrorType.OTHER, and a lookup failure is passed through
     * unchanged. The lookup is getSubscription unless another (the anonymous one) is given.
     */
    private suspend fun getSubscriptionAndVerifyPayment(
        subscriptionId: String,
        lookup: suspend (String) -> Result<Subscription> = ::getSubscription
    ): Result<Subscription> {
        val subscriptionLookup = lookup(subscriptionId)
        // The is check is what smart-casts the lookup so its body can be read. Example: a
        // successful lookup with paymentVerified null yields Failure "Failed to verify payment"
        // with ErrorType.OTHER, even though the fetched subscription was already cached.
        if (subscriptionLookup.isSuccess() && subscriptionLookup is Result.Success) {
            if (subscriptionLookup.body.paymentVerified == true) {
                return subscriptionLookup
            }
            return Result.Failure("Failed to verify payment", "Failed to verify payment", null, ErrorType.OTHER)
        }
        return subscriptionLookup
    }

    /**
     * Reached only through performSubscription. Its Success carries the unwrapped subscription,
     * already added to the cache, and the portal step takes its id from that body.
     */
    private suspend fun createSubscription(request: SubscriptionRequest): Result<Subscription> {
        repository.validateAuthorizationDataIntegrity(TAG)?.run {
            return this
        }

        val sessionToken = repository.customer?.sessionToken ?: ""
        when (
            val result = getResult<RestObject<Subscription>>(
                call = subscriptionApi.createSubscription(sessionToken, config.company.value, request)
            )
        ) {
            is Result.Success -> {
                result.body.data.run {
                    repository.addOrUpdateSubscription(this)
                    return Result.Success(this)
                }
            }

            is Result.Failure -> {
                if (config.enableLog) {
                    Log.w(TAG, "Could not create Subscription: ${result.errorMessage}")
                }

                // Unlike update and the reads, creation also lets the repository react to an
                // unauthorized failure.
                repository.invalidateSessionOnUnauthorized(result)
                return result
            }
        }
    }

    /**
     * The response is parsed as RestObject<Boolean>, but that value is not checked: any Success
     * removes the anonymous cache entry and returns true.
     */
    override suspend fun deleteAnonymousSubscription(subscriptionId: String): Result<Boolean> {
        when (
            val result = getResult<RestObject<Boolean>>(
                call = subscriptionApi.deleteAnonymousSubscription(config.company.value, subscriptionId)
            )
        ) {
            is Result.Success -> {
                repository.deleteAnonymousSubscription(subscriptionId)
                return Result.Success(true)
            }

            is Result.Failure -> {
                if (config.enableLog) {
                    Log.w(TAG, "Could not delete anonymous Subscription: ${result.errorMessage}")
                }

                return result
            }
        }
    }

    /**
     * Sends no session token and skips the integrity check; the created subscription goes to the
     * anonymous cache through addOrUpdateAnonymousSubscription.
     */
    private suspend fun createAnonymousSubscription(request: SubscriptionRequest): Result<Subscription> {
        when (
            val result = getResult<RestObject<Subscription>>(
                call = subscriptionApi.createAnonymousSubscription(request, config.company.value)
            )
        ) {
            is Result.Success -> {
                result.body.data.run {
                    repository.addOrUpdateAnonymousSubscription(this)
                    return Result.Success(this)
                }
            }

            is Result.Failure -> {
                if (config.enableLog) {
                    Log.w(TAG, "Could not create anonymous Subscription: ${result.errorMessage}")
                }

                return result
            }
        }
    }

    /**
     * Passed as the lookup for anonymous payment verification, so each successful fetch there also
     * refreshes the anonymous cache.
     */
    override suspend fun getAnonymousSubscription(subscriptionId: String): Result<Subscription> {
        when (
            val result = getResult<RestObject<Subscription>>(
                call = subscriptionApi.getAnonymousSubscription(config.company.value, subscriptionId)
            )
        ) {
            is Result.Success -> {
                result.body.data.run {
                    repository.addOrUpdateAnonymousSubscription(this)
                    return Result.Success(this)
                }
            }

            is Result.Failure -> {
                if (config.enableLog) {
                    Log.w(TAG, "Could not fetch anonymous Subscription: ${result.errorMessage}")
                }

                return result
            }
        }
    }

    companion object {
        /**
         * Used both as the log tag and as the name handed to validateAuthorizationDataIntegrity.
         */
        private const val TAG = "SubscriptionService"
    }
}
