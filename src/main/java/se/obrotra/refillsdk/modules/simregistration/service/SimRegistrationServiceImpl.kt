/*
 * Implements SIM registration by combining the browser portal with the status REST call.
 * Registration suspends the caller until the portal listener fires; a completed portal leads to a
 * fresh status fetch. Every successful fetch is written to the repository's status map under its
 * phone number before it is returned.
 */
package se.obrotra.refillsdk.modules.simregistration.service

import android.content.Context
import android.util.Log

import kotlinx.coroutines.suspendCancellableCoroutine

import se.obrotra.refillsdk.common.Util
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.getResult
import se.obrotra.refillsdk.modules.simregistration.api.SimStatusApi
import se.obrotra.refillsdk.modules.simregistration.config.SimRegistrationModuleConfig
import se.obrotra.refillsdk.modules.simregistration.entity.SimRegistrationStatus
import se.obrotra.refillsdk.modules.simregistration.entity.ValidationMethod
import se.obrotra.refillsdk.modules.simregistration.portal.SimRegistrationPortalHandler
import se.obrotra.refillsdk.modules.simregistration.portal.SimRegistrationPortalResultListener
import se.obrotra.refillsdk.modules.simregistration.repository.SimRegistrationRepository

internal class SimRegistrationServiceImpl(
    private val config: SimRegistrationModuleConfig,
    private val portalHandler: SimRegistrationPortalHandler,
    private val api: SimStatusApi,
    private val repository: SimRegistrationRepository,
) : SimRegistrationService {

    companion object {
        private const val TAG = "SimService"
    }

    /**
     * Converts the API response with getResult. On success it unwraps body.data and caches it
     * before returning it. On failure it returns the same Failure, logging its message only when
     * logging is enabled.
     */
    override suspend fun getSimRegistrationStatus(
        phoneNumber: String,
    ) = getResult(api.getSimRegistrationStatus(phoneNumber)).let {
        when (it) {
            is Result.Success -> Result.Success(it.body.data.also { status -> repository.simRegistrationStatus[phoneNumber] = status })
            is Result.Failure -> it.also { failure -> if (config.enableLog) Log.e(TAG, "Failed to fetch sim registration status for $phoneNumber: ${failure.errorMessage}") }
        }
    }

    /**
     * The coroutine stays suspended until the portal listener calls back. No status is fetched
     * when the user cancels.
     */
    override suspend fun registerPhoneNumber(
        context: Context,
        phoneNumber: String,
        method: ValidationMethod?,
    ) = suspendCancellableCoroutine<Result<SimRegistrationStatus>> { continuation ->
        portalHandler.launchSimRegistrationPortal(
            context, phoneNumber, method, object : SimRegistrationPortalResultListener {
                // The portal only signals that it finished, so the status is read from the server
                // afterwards.
                override fun onResult() = Util.invokePredicate(continuation) { getSimRegistrationStatus(phoneNumber) }
                // Reported as a Failure with ErrorType.CANCELLED_BY_USER, so callers can tell it
                // apart from other failures.
                override fun onCancelled() = Util.invokePredicate(continuation) { Result.Failure("Cancelled by user", "Cancelled by user", null, ErrorType.CANCELLED_BY_USER) }
            }
        )
    }
}
