/*
 * Accepts agreements and fetches the agreement list, using the session token from
 * RefillRepository's customer and the configured company value. approveAgreements sends one accept
 * call per agreement, in list order, and records each accepted one in the repository.
 * getAgreements stores the fetched list in repository.agreements. Both return Any, holding either
 * the Result.Failure from the HTTP layer or a Result.Success they build.
 */
package se.obrotra.refillsdk.modules.refill.service

import android.util.Log
import logging.Logger
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.getEmptyResult
import se.obrotra.refillsdk.http.result.getResult
import se.obrotra.refillsdk.modules.refill.api.AgreementApi
import se.obrotra.refillsdk.modules.refill.entity.schema.Agreement
import se.obrotra.refillsdk.modules.refill.repository.RefillRepository
import se.obrotra.refillsdk.modules.refill.config.RefillModuleConfig

internal class AgreementServiceImpl(
    private val config: RefillModuleConfig,
    private val repository: RefillRepository,
    private val agreementApi: AgreementApi
) : AgreementService {
    /**
     * Stops at the first failed accept: agreements accepted before it stay approved in the
     * repository, and the rest are never sent. With three agreements where the second fails, one
     * call succeeds, one fails, and that failure is returned.
     */
    override suspend fun approveAgreements(agreements: List<Agreement>): Any {
        // A non-null value from the integrity check is returned as is, before any request is made.
        repository.validateAuthorizationDataIntegrity(TAG)?.let {
            return it
        }
        agreements.forEach { agreement ->
            val call = agreementApi.acceptAgreement(
                repository.customer?.sessionToken ?: "",
                config.company.value,
                agreement.agreementId ?: ""
            )

            when (val result = call.getEmptyResult()) {
                is Result.Failure -> {
                    if (config.enableLog) Log.e(
                        TAG,
                        "Unable to accept agreement with id: ${agreement.agreementId}: ${result.errorMessage}"
                    )
                    repository.invalidateSessionOnUnauthorized(result)
                    return result
                }
                is Result.Success -> {
                    repository.approveAgreement(agreement)
                }
            }
        }
        // An empty list reaches this line with no API calls and still reports success.
        return Result.Success("All agreements approved")
    }

    override suspend fun getAgreements(): Any {
        // Unlike approveAgreements, this method runs no integrity check before the request.
        val call = agreementApi.getAgreements(
            repository.customer?.sessionToken ?: "",
            config.company.value
        )
        return call.getResult().let {
            when (it) {
                is Result.Failure -> {
                    if (config.enableLog) Logger.w(
                        "Unable to fetch agreements: ",
                        it.errorMessage,
                        TAG
                    )
                    repository.invalidateSessionOnUnauthorized(it)
                    it
                }
                is Result.Success -> {
                    // The fetched list replaces repository.agreements before it is wrapped in a
                    // Result.Success.
                    it.body.data.also {
                        repository.agreements = it
                    }.let { Result.Success(it) }
                }
            }
        }
    }

    companion object {
        private const val TAG = "AgreementService"
    }

}
