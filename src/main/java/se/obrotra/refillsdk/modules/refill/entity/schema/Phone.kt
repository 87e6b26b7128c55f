/*
 * Phone is one subscriber line as decoded by kotlinx.serialization: number, alias, orders,
 * subscriptions, buckets, balance and loyalty points. Raw backend values (an integer type code, an
 * optional status code and two date strings) stay internal, and computed getters turn them into
 * typed values again on each read.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import se.obrotra.refillsdk.common.Util
import se.obrotra.refillsdk.modules.refill.entity.enum_.BalanceStatus
import se.obrotra.refillsdk.modules.refill.entity.enum_.MobileType
import java.util.Date

@Serializable
data class Phone(
    val id: String,
    val phoneNumber: String,
    val alias: String?,
    val order: Int,
    val primary: Boolean,
    @SerialName("mobileType") internal val mobileType: Int,
    val mobileSubType: String?,
    val orders: List<Order>?,
    val maxSubscriptions: Int,
    val subscriptionAllowed: Boolean,
    val subscriptions: List<Subscription>?,
    val buckets: List<Bucket>?,
    val balanceAmount: Double,
    val balanceCurrency: String?,
    val balanceAllowed: Boolean,
    val remainingVoiceCalls: Int,
    @SerialName("balanceStatus") internal val balanceStatus: Int? = null,
    val bonusBalanceAmount: Double,
    val remainingBonusRefills: Int,
    val requiredBonusRefills: Int,
    val pointsBalance: Int,
    val nextExpiringPointsAmount: Int,
    @SerialName("nextExpiringPointsTime") internal val nextExpiringPointsTime: String?,
    @SerialName("accountExpirationDate") internal val accountExpirationDate: String?
)
{
    /**
     * Parsed again on every access, not cached; yields null when the backend sent no string.
     */
    val nextExpiringPointsTimeAt: Date?
        get() = nextExpiringPointsTime?.let {
            Util.getDateFromBackendString(
                it
            )
        }
    val accountExpirationDateAt: Date?
        get() = accountExpirationDate?.let {
            // Passing true is the only difference from the points-time parse above.
            Util.getDateFromBackendString(
                it,
                true
            )
        }
    /**
     * Scans the enum for a matching code; an unknown code falls back to UNKNOWN instead of
     * throwing.
     */
    @Suppress("unused")
    val mobileTypeValue: MobileType
        get() = MobileType.values().find { it.value == this.mobileType } ?: MobileType.UNKNOWN

    /**
     * A missing status (null default) gives UNKNOWN unless some entry's value equals null.
     */
    @Suppress("unused")
    val balanceStatusValue: BalanceStatus
        get() = BalanceStatus.values().find { it.value == this.balanceStatus } ?: BalanceStatus.UNKNOWN
}
