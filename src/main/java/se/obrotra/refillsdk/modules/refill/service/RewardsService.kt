/*
 * Declares rewards lookups for events, bonus statuses, vouchers and an invite, each suspending and
 * wrapped in Result, plus setEventRead, the only non-suspending member, which returns nothing.
 */
package se.obrotra.refillsdk.modules.refill.service

import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.schema.Event
import se.obrotra.refillsdk.modules.refill.entity.schema.Invite
import se.obrotra.refillsdk.modules.refill.entity.schema.Voucher

interface RewardsService {
    suspend fun getEvents(): Result<List<Event>>
    suspend fun getBonusStatuses(): Result<List<String>>
    suspend fun getVouchers(): Result<List<Voucher>>
    fun setEventRead(eventId: String, read: Boolean)
    suspend fun getInvite(): Result<Invite>
}
