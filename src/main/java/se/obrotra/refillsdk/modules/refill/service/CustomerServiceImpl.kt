/*
 * Wraps the customer endpoints. Every call except validateStudent first asks the repository to
 * validate authorization data and returns any failure it reports. It then sends the stored
 * customer's session token together with the configured company value. Fetched and updated
 * customers are handed to the repository before being wrapped in Result.Success. Failures are
 * logged when logging is enabled and passed to the repository's unauthorized handling, and a
 * successful delete invalidates the whole session.
 */
package se.obrotra.refillsdk.modules.refill.service

import android.util.Log
import se.obrotra.refillsdk.modules.refill.config.RefillModuleConfig
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.getResult
import se.obrotra.refillsdk.modules.refill.api.CustomerApi
import se.obrotra.refillsdk.modules.refill.entity.schema.CustomerMutable
import se.obrotra.refillsdk.modules.refill.repository.RefillRepository

internal class CustomerServiceImpl(
    private val config: RefillModuleConfig,
    private val customerApi: CustomerApi,
    private val repository: RefillRepository
) : CustomerService {

    companion object {
        const val TAG = "CustomerService"
    }

    /**
     * customerId is passed through as given; CardRegistrationServiceImpl calls this with the
     * stored customer's id, or an empty string when there is none.
     */
    override suspend fun getCustomer(customerId: String): Any {
        val result = repository.validateAuthorizationDataIntegrity(TAG)
        if (result != null) return result

        return customerApi
            .getCustomer(
                repository.customer?.sessionToken ?: "",
                config.company.value,
                customerId
            ).getResult().let { response ->
                when (response) {
                    is Result.Success -> {
                        val customer = response.body.data
                        // Hands the server's customer record to the repository before returning
                        // it, so later reads of repository.customer see this fetch.
                        repository.setCustomer(customer, true)
                        Result.Success(customer)
                    }
                    is Result.Failure -> {
                        if (config.enableLog) {
                            Log.w(TAG, "Could not fetch customer: ${response.errorMessage}")
                        }
                        repository.invalidateSessionOnUnauthorized(response)
                        response
                    }
                }
            }
    }

    /**
     * An update always targets the stored customer's id, or an empty string when there is none.
     * Unlike the other calls, the session token is passed without an empty-string fallback.
     */
    override suspend fun updateCustomer(customer: CustomerMutable): Any {
        val result = repository.validateAuthorizationDataIntegrity(TAG)
        if (result != null) return result

        return customerApi
            .updateCustomer(
                repository.customer?.sessionToken,
                config.company.value,
                repository.customer?.id ?: "",
                customer
            ).getResult().let { response ->
                when (response) {
                    is Result.Success -> {
                        val updatedCustomer = response.body.data
                        // As in getCustomer, the record returned by the server, not the
                        // CustomerMutable argument, is stored and returned.
                        repository.setCustomer(updatedCustomer, true)
                        Result.Success(updatedCustomer)
                    }
                    is Result.Failure -> {
                        if (config.enableLog) {
                            Log.w(TAG, "Could not update customer: ${response.errorMessage}")
                        }
                        repository.invalidateSessionOnUnauthorized(response)
                        response
                    }
                }
            }
    }

    /**
     * customerId need not match the stored customer, yet a successful delete still invalidates the
     * current session.
     */
    override suspend fun deleteCustomer(customerId: String): Any {
        val result = repository.validateAuthorizationDataIntegrity(TAG)
        if (result != null) return result

        val response = customerApi.deleteCustomer(
            repository.customer?.sessionToken!!,
            config.company.value,
            customerId
        ).getResult()

        when (response) {
            is Result.Success -> {
                // The response body is ignored; success ends the session and returns true.
                repository.invalidateSession(true)
                return Result.Success(true)
            }
            is Result.Failure -> {
                if (config.enableLog) {
                    Log.w(TAG, "Could not delete customer: ${response.errorMessage}")
                }
                repository.invalidateSessionOnUnauthorized(response)
                return response
            }
        }
    }

    /**
     * Skips the authorization check and session token: only the company and student identity are
     * sent, and a failure leaves the session untouched.
     */
    override suspend fun validateStudent(studentIdentity: String): Any {
        return customerApi
            .validateStudent(config.company.value, studentIdentity)
            .getResult()
            .let { result ->
                when (result) {
                    is Result.Success -> {
                        // Only the isStudent flag from the response data is returned.
                        Result.Success(result.body.data.isStudent)
                    }
                    is Result.Failure -> {
                        if (config.enableLog) {
                            Log.w(TAG, "Could not validate student: ${result.errorMessage}")
                        }
                        result
                    }
                }
            }
    }
}
