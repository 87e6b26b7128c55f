/*
 * Fetches rewards data (bonus statuses, events, an invite and vouchers) from RewardsApi and stores
 * each successful result in RefillRepository. Every fetch follows the same path. It checks
 * authorization data in the repository and returns that failure early. It then calls the API with
 * the customer's session token and the configured company value and converts the response with
 * getResult. On success it unwraps the data field; on failure it logs and passes the failure to
 * invalidateSessionOnUnauthorized. Logging depends on config.enableLog, and marking an event read
 * only touches the repository.
 */
package se.obrotra.refillsdk.modules.refill.service

import android.util.Log
import se.obrotra.refillsdk.http.result.RestObject
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.getResult
import se.obrotra.refillsdk.modules.refill.api.RewardsApi
import se.obrotra.refillsdk.modules.refill.entity.schema.Event
import se.obrotra.refillsdk.modules.refill.entity.schema.Invite
import se.obrotra.refillsdk.modules.refill.entity.schema.Voucher
import se.obrotra.refillsdk.modules.refill.repository.RefillRepository
import se.obrotra.refillsdk.modules.refill.config.RefillModuleConfig

internal class RewardsServiceImpl(
    private val config: RefillModuleConfig,
    private val rewardsApi: RewardsApi,
    private val repository: RefillRepository
) : RewardsService {
    override suspend fun getBonusStatuses(): Result<List<String>> {
        // A non-null result from validateAuthorizationDataIntegrity becomes this method's result,
        // before any network call is made.
        repository.validateAuthorizationDataIntegrity(TAG)?.let { return it }
        // The session token may be null here and is passed to the API as is.
        val result: Result<RestObject<List<String>>> = rewardsApi
            .getBonusStatus(repository.customer?.sessionToken, config.company.value)
            .getResult()

        return when (result) {
            is Result.Success -> {
                val bonusStatuses = result.body.data
                if (config.enableLog) Log.d(TAG, "Bonus statuses: $bonusStatuses")
                // Stores the list in the repository before returning it, so the stored copy
                // matches what the caller receives.
                repository.bonusStatuses = bonusStatuses
                Result.Success(bonusStatuses)
            }
            is Result.Failure -> {
                if (config.enableLog) Log.w(TAG, "Could not fetch bonus statues: ${result.errorMessage}")
                // The failure goes to invalidateSessionOnUnauthorized before it is returned
                // unchanged to the caller.
                repository.invalidateSessionOnUnauthorized(result)
                result
            }
        }
    }

    override suspend fun getEvents(): Result<List<Event>> {
        repository.validateAuthorizationDataIntegrity(TAG)?.let { return it }
        val result: Result<RestObject<List<Event>>> = rewardsApi
            .getEvents(repository.customer?.sessionToken, config.company.value)
            .getResult()
        return when (result) {
            is Result.Success -> {
                val events = result.body.data
                if (config.enableLog) Log.d(TAG, "Events: $events")
                repository.setupEvents(events)
                // Unlike the other fetches, this returns repository.events after setupEvents
                // rather than the raw list, so any changes setupEvents makes show up in the
                // result.
                Result.Success(repository.events)
            }

            is Result.Failure -> {
                if (config.enableLog) Log.w(TAG, "Could not fetch events: ${result.errorMessage}")
                repository.invalidateSessionOnUnauthorized(result)
                result
            }
        }
    }

    override suspend fun getInvite(): Result<Invite> {
        repository.validateAuthorizationDataIntegrity(TAG)?.let { return it }
        val result: Result<RestObject<Invite>> = rewardsApi
            .getInvite(repository.customer?.sessionToken, config.company.value)
            .getResult()
        return when (result) {
            is Result.Success -> {
                val invite = result.body.data
                if (config.enableLog) Log.d(TAG, "Invite: $invite")
                repository.invite = invite
                Result.Success(invite)
            }
            is Result.Failure -> {
                if (config.enableLog) Log.w(TAG, "Could not get an invite: ${result.errorMessage}")
                repository.invalidateSessionOnUnauthorized(result)
                result
            }
        }
    }

    override suspend fun getVouchers(): Result<List<Voucher>> {
        repository.validateAuthorizationDataIntegrity(TAG)?.let { return it }
        val result: Result<RestObject<List<Voucher>>> = rewardsApi
            .getVouchers(repository.customer?.sessionToken, config.company.value)
            .getResult()
        return when (result) {
            is Result.Success -> {
                val vouchers = result.body.data
                if (config.enableLog) Log.d(TAG, "Vouchers: $vouchers")
                repository.vouchers = vouchers
                Result.Success(vouchers)
            }
            is Result.Failure -> {
                if (config.enableLog) Log.w(TAG, "Could not fetch vouchers: ${result.errorMessage}")
                repository.invalidateSessionOnUnauthorized(result)
                result
            }
        }
    }

    /**
     * Delegates to the repository, with no API call in this method.
     */
    override fun setEventRead(eventId: String, read: Boolean) {
        repository.setEventRead(eventId, read)
    }

    companion object {
        /**
         * Used both as the log tag and as the label passed to validateAuthorizationDataIntegrity.
         */
        private const val TAG = "RewardsService"
    }
}
