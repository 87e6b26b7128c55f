/*
 * Carries out login, logout, registration and the password operations against AuthenticationApi,
 * sending the configured company value with each request. login, register and updatePassword store
 * the returned customer through repository.setCustomer, and logout clears it through
 * repository.invalidateSession, so the repository's customer and session token feed the calls that
 * need authorization. Every method returns Any holding a Result. Failures come straight from the
 * HTTP layer, while successes are rebuilt around the response data or a Boolean. updatePassword
 * and validatePassword first return any non-null value from validateAuthorizationDataIntegrity
 * unchanged, before they make a request.
 */
package se.obrotra.refillsdk.modules.refill.service

import android.util.Log
import app.coroutine.ApiClient.buildJsonBody
import logging.Logger
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.getEmptyResult
import se.obrotra.refillsdk.http.result.getResult
import se.obrotra.refillsdk.modules.refill.api.AuthenticationApi
import se.obrotra.refillsdk.modules.refill.entity.schema.CustomerMutable
import se.obrotra.refillsdk.modules.refill.repository.RefillRepository
import se.obrotra.refillsdk.modules.refill.config.RefillModuleConfig

internal class AuthenticationServiceImpl(
    private val config: RefillModuleConfig,
    private val authenticationApi: AuthenticationApi,
    private val repository: RefillRepository
) : AuthenticationService {

    /**
     * Credentials go in a JSON body, and no session token is sent. A failure is logged and
     * returned without touching the repository.
     */
    override suspend fun login(username: String, password: String): Any {
        val apiCall = authenticationApi.login(
            config.company.value,
            buildJsonBody(
                "username" to username,
                "password" to password
            )
        )

        return apiCall.getResult().let {
            when (it) {
                is Result.Failure -> {
                    if (config.enableLog) Logger.w(
                        "Could not login: ",
                        it.errorMessage,
                        TAG
                    )
                    it
                }
                is Result.Success -> it.body.data.also {
                    repository.setCustomer(it)
                }.let { Result.Success(it) }
            }
        }
    }

    /**
     * Returns Success(true) after a successful API logout, the failure after a failed one, and
     * Success(false) when there is no session token to log out with. forceLogout is only passed on
     * to invalidateSession.
     */
    override suspend fun logout(forceLogout: Boolean): Any {
        if (repository.customer?.sessionToken != null) {
            // Request an API logout
            val apiCall = authenticationApi.logout(
                repository.customer?.sessionToken!!,
                company = config.company.value
            )

            // The result is held rather than returned, so the session purge below runs for both
            // outcomes.
            val result = apiCall.getResult()

            // Purge session (doesn't matter if API call failed)
            repository.invalidateSession(forceLogout)

            return when (result) {
                is Result.Failure -> {
                    if (config.enableLog) Logger.w(
                        "Could not logout: ",
                        result.errorMessage,
                        TAG
                    )
                    result
                }
                else -> Result.Success(true)
            }
        } else {
            if (config.enableLog) {
                // The message tells a missing customer apart from a customer whose session token
                // is null.
                Log.v(
                    TAG,
                    if (repository.customer == null) "Customer does not exist, logout skipped" else "Customer isn't logged in, logout skipped"
                )
            }
            return Result.Success(false)
        }
    }

    override suspend fun register(customerMutable: CustomerMutable): Any {
        val apiCall = authenticationApi.register(
            config.company.value,
            customerMutable
        )

        return apiCall.getResult().let {
            when (it) {
                is Result.Failure -> {
                    if (config.enableLog) Logger.w(
                        "Could not register: ",
                        it.errorMessage,
                        TAG
                    )
                    it
                }
                is Result.Success -> {
                    // As with login, the registered customer becomes the repository's current
                    // customer.
                    it.body.data.also {
                        repository.setCustomer(it)
                    }.let { Result.Success(it) }
                }
            }
        }
    }

    /**
     * The email is not sent; the request carries only the username, the phone number.
     */
    override suspend fun requestPassword(username: String, email: String): Any {
        val call = authenticationApi.requestPassword(
            config.company.value,
            username
        )

        // The response data is returned as is, and nothing is stored in the repository.
        return call.getResult().let {
            when (it) {
                is Result.Failure -> {
                    if (config.enableLog) Logger.w(
                        "Could not request password: ",
                        it.errorMessage,
                        TAG
                    )
                    it
                }
                is Result.Success -> Result.Success(it.body.data)

            }
        }
    }

    override suspend fun updatePassword(currentPassword: String, password: String): Any {
        repository.validateAuthorizationDataIntegrity(TAG)?.let {
            return it
        }
        // Both passwords go in the JSON body, while the customer id travels as its own argument.
        val apiCall = authenticationApi.updatePassword(
            repository.customer?.sessionToken ?: "",
            config.company.value,
            repository.customer?.id ?: "",
            buildJsonBody(
                "currentPassword" to currentPassword,
                "password" to password
            )
        )

        return apiCall.getResult().let {
            when (it) {
                is Result.Failure -> {
                    // This failure log uses developerMessage rather than errorMessage.
                    if (config.enableLog) Logger.w(
                        "Could not update password: ",
                        it.developerMessage,
                        TAG
                    )
                    repository.invalidateSessionOnUnauthorized(it)
                    it
                }
                is Result.Success -> {
                    it.body.data.also {
                        // The extra argument true is passed only here, when the updated customer
                        // replaces the stored one.
                        repository.setCustomer(it, true)
                    }.let { Result.Success(it) }
                }
            }
        }
    }

    override suspend fun validatePassword(password: String): Any {
        repository.validateAuthorizationDataIntegrity(TAG)?.let {
            return it
        }
        // Here the customer id goes inside the JSON body, next to the password.
        val apiCall = authenticationApi.validatePassword(
            repository.customer?.sessionToken ?: "",
            config.company.value,
            buildJsonBody(
                "id" to (repository.customer?.id ?: ""),
                "password" to password
            )
        )

        // getEmptyResult is used because only success or failure is read. Unlike updatePassword, a
        // failure here is not passed to invalidateSessionOnUnauthorized.
        return when (val result = apiCall.getEmptyResult()) {
            is Result.Failure -> {
                if (config.enableLog) Logger.w(
                    "Password validation error: ",
                    result.developerMessage,
                    TAG
                )
                result
            }
            else -> Result.Success(true)
        }
    }

    companion object {
        private const val TAG = "AuthenticationService"
    }

}
