/*
 * Manages a customer's phones through PhoneApi and copies each successful result into
 * RefillRepository. Every method follows the same path. It returns the repository's
 * integrity-check result if that result is non-null, and otherwise calls the API with the cached
 * session token and the configured company value. It then turns the response into a Result with
 * getResult. On Failure it optionally logs, passes the failure to invalidateSessionOnUnauthorized
 * and returns it unchanged. When orders are requested, getPhone and getPhonesForCustomer also call
 * OrderService and SubscriptionService, then read the phone back from repository.customer, and
 * addPhone hands that path to getPhone.
 */
package se.obrotra.refillsdk.modules.refill.service

import android.util.Log
import se.obrotra.refillsdk.modules.refill.config.RefillModuleConfig
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.getResult
import se.obrotra.refillsdk.modules.refill.api.PhoneApi
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone
import se.obrotra.refillsdk.modules.refill.entity.schema.PhoneNumberType
import se.obrotra.refillsdk.modules.refill.repository.RefillRepository
import app.coroutine.ApiClient.buildJsonBody

internal class PhoneServiceImpl(
    private val config: RefillModuleConfig,
    private val phoneApi: PhoneApi,
    private val repository: RefillRepository,
    private val orderService: OrderService,
    private val subscriptionService: SubscriptionService
) : PhoneService {
    companion object {
        const val TAG = "PhoneService"
    }

    override suspend fun addPhone(phoneNumber: String, alias: String, shouldIncludeOrders: Boolean): Result<Phone> {
        // A non-null value from the integrity check is returned as this call's result before any
        // request is sent; null means the call goes ahead.
        repository.validateAuthorizationDataIntegrity(TAG)?.let { return it }

        // With no cached customer the token falls back to an empty string instead of ending the
        // call here.
        val sessionToken = repository.customer?.sessionToken ?: ""
        val response = phoneApi.addPhone(
            sessionToken,
            config.company.value,
            buildJsonBody(
                "phoneNumber" to phoneNumber,
                "alias" to alias,
            ),
        )

        return when (val result = response.getResult()) {
            is Result.Success -> {
                val phone = result.body.data

                // When set, the phone is fetched again together with its orders and subscriptions
                if (shouldIncludeOrders) {
                    // getPhone stores the phone in the repository itself, so this branch skips
                    // addOrUpdatePhone. A failure while fetching orders or subscriptions is
                    // returned even though the server has already added the phone.
                    getPhone(phone.id, true)
                } else {
                    repository.addOrUpdatePhone(phone)
                    Result.Success(phone)
                }
            }

            is Result.Failure -> {
                if (config.enableLog) {
                    Log.w(TAG, "Could not add phone: ${result.errorMessage}")
                }
                // The repository gets every failure and decides for itself whether it calls for
                // dropping the session.
                repository.invalidateSessionOnUnauthorized(result)

                return result
            }

        }
    }

    override suspend fun deletePhone(phoneId: String): Result<String> {
        repository.validateAuthorizationDataIntegrity(TAG)?.let { return it }

        val sessionToken = repository.customer?.sessionToken ?: ""
        val response = phoneApi.deletePhone(
            sessionToken,
            config.company.value,
            phoneId,
        )

        return when (val result = response.getResult()) {
            is Result.Success -> {
                val data = result.body.data
                // The local copy is removed only after the server confirms the delete, so a failed
                // delete leaves the cache as it was.
                repository.deletePhone(phoneId)
                // Returns the string data from the server's response, not the phoneId that was
                // passed in.
                Result.Success(data)
            }

            is Result.Failure -> {
                if (config.enableLog) {
                    Log.w(TAG, "Could not delete phone: ${result.errorMessage}")
                }
                repository.invalidateSessionOnUnauthorized(result)

                return result
            }

        }
    }

    /**
     * @param phoneId Phone id
     * @param shouldIncludeOrders Include orders and subscriptions for this phone
     */
    override suspend fun getPhone(phoneId: String, shouldIncludeOrders: Boolean): Result<Phone> {
        repository.validateAuthorizationDataIntegrity(TAG)?.let { return it }

        val sessionToken = repository.customer?.sessionToken ?: ""
        val response = phoneApi.getPhone(
            sessionToken,
            config.company.value,
            phoneId,
        )

        // The Failure branch returns from the whole function, so phone is only assigned from a
        // successful response.
        val phone: Phone = when (val result = response.getResult()) {
            is Result.Success -> result.body.data

            is Result.Failure -> {
                if (config.enableLog) {
                    Log.w(TAG, "Could not fetch phone: ${result.errorMessage}")
                }
                repository.invalidateSessionOnUnauthorized(result)

                return result
            }

        }

        // The phone is cached before orders are fetched, so a later order or subscription failure
        // still leaves the fresh phone in the repository.
        repository.addOrUpdatePhone(phone)

        if (!shouldIncludeOrders) {
            return Result.Success(phone)
        }

        // An order failure is returned unchanged, and subscriptions are then not requested.
        val ordersResult = orderService.getOrders(phone, true)
        if (ordersResult is Result.Failure) {
            return ordersResult
        }
        // getSubscriptions takes no phone argument. Its result is tested with isFailure and cast,
        // unlike the type check used for orders.
        val subscriptionsResult = subscriptionService.getSubscriptions()
        if (subscriptionsResult.isFailure()) {
            return subscriptionsResult as Result.Failure
        }

        // The result is read back from repository.customer instead of using the API response, so
        // it shows the repository's state after the order and subscription calls.
        val updatedPhone = repository.customer?.getPhoneById(phone.id)

        updatedPhone?.let { return Result.Success(it) }

        // Reached when no customer is cached or the phone id is not found after the fetches.
        return Result.createEmptyFailure("Phone repository error")
    }

    /**
     * Get phone number type
     */
    override suspend fun getPhoneNumberType(phoneNumber: String): Result<PhoneNumberType> {
        repository.validateAuthorizationDataIntegrity(TAG)?.let { return it }

        val sessionToken = repository.customer?.sessionToken ?: ""
        val response = phoneApi.getPhoneNumberType(
            sessionToken,
            config.company.value,
            phoneNumber,
        )

        // The response data is wrapped in a new Success of PhoneNumberType, and nothing is written
        // to the repository.
        return when (val result = response.getResult()) {
            is Result.Success -> Result.Success(result.body.data)
            is Result.Failure -> {
                if (config.enableLog) {
                    Log.w(TAG, "Could not fetch phone number type: ${result.errorMessage}")
                }
                repository.invalidateSessionOnUnauthorized(result)

                return result
            }

        }
    }

    /**
     * @param shouldIncludeOrders Include orders for all phones
     */
    override suspend fun getPhonesForCustomer(shouldIncludeOrders: Boolean): Result<List<Phone>> {
        repository.validateAuthorizationDataIntegrity(TAG)?.let { return it }

        val sessionToken = repository.customer?.sessionToken ?: ""
        val response = phoneApi.getPhonesForCustomer(
            sessionToken,
            config.company.value,
            repository.customer?.id ?: "",
        )

        val result = response.getResult()
        val phones: List<Phone> = when (result) {
            is Result.Success -> result.body.data

            is Result.Failure -> {
                if (config.enableLog) {
                    Log.w(TAG, "Could not fetch phones for customer: ${result.errorMessage}")
                }
                repository.invalidateSessionOnUnauthorized(result)

                return result
            }

        }

        // All fetched phones are cached before any per-phone order fetching begins.
        repository.addOrUpdatePhones(phones)

        if (!shouldIncludeOrders) {
            return Result.Success(phones)
        }

        val resultPhones = mutableListOf<Phone>()

        // Phones are handled one after another, and the first failure ends the whole call, with
        // earlier phones' fetches already done. For example, three phones mean three getOrders
        // calls and three getSubscriptions calls.
        phones.forEach { phone ->
            val ordersResult = orderService.getOrders(phone, true)
            if (ordersResult is Result.Failure) {
                return ordersResult
            }
            val subscriptionsResult = subscriptionService.getSubscriptions()
            if (subscriptionsResult.isFailure()) {
                return subscriptionsResult as Result.Failure
            }

            // A phone that is missing from the repository is left out without notice, so the
            // returned list can be shorter than phones.
            repository.customer?.getPhoneById(phone.id)?.let {
                resultPhones.add(it)
            }
        }

        return Result.Success(resultPhones)
    }

    override suspend fun updatePhone(phoneId: String, phoneNumber: String, alias: String): Result<Phone> {
        repository.validateAuthorizationDataIntegrity(TAG)?.let { return it }

        val sessionToken = repository.customer?.sessionToken ?: ""
        // phoneId goes both as a separate argument and inside the body under the key phoneID.
        val response = phoneApi.updatePhone(
            sessionToken,
            config.company.value,
            phoneId,
            buildJsonBody(
                "phoneID" to phoneId,
                "phoneNumber" to phoneNumber,
                "alias" to alias,
            ),
        )

        return when (val result = response.getResult()) {
            is Result.Success -> {
                val data = result.body.data
                // The server's returned phone is cached, not the arguments passed to this method.
                repository.addOrUpdatePhone(data)
                Result.Success(data)
            }

            is Result.Failure -> {
                if (config.enableLog) {
                    Log.w(TAG, "Could not update phone: ${result.errorMessage}")
                }
                repository.invalidateSessionOnUnauthorized(result)

                return result
            }

        }
    }
}
