/*
 * Holds one refill subscription as read by kotlinx.serialization, with every field but id
 * nullable, and exposes the internal price-plan and top-up fields through public read-only
 * properties.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

import se.obrotra.refillsdk.common.Util
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class Subscription(
    val id: String,
    val remainingTopupOrders: Int?,
    val requiredTopupOrders: Int?,
    val phoneId: String?,
    val customerId: Int?,
    val amount: Float?,
    internal val pricePlanEntryUuid: String?,
    internal val priceplanEntryName: String?,
    internal val nextTopupDate: String?,
    val phoneNumber: String?,
    val order: Int?,
    val isAnonymous: Boolean?,
    val selectPaymentMethodURL: String?,
    val refillOrderId: String?,
    val reference: String?,
    val earnedPoints: Int?,
    val subscriptionId: String?,
    val isActive: Boolean?,
    val paymentVerified: Boolean?
) {
    /**
     * Parsed again on every read from nextTopupDate by Util.getDateFromBackendString; null when
     * nextTopupDate is null.
     */
    val nextRenewalDate: Date?
        get() = nextTopupDate?.let { Util.getDateFromBackendString(it) }

    /**
     * Public alias of the internal priceplanEntryName.
     */
    val productName: String?
        get() = priceplanEntryName

    val productReference: String?
        get() = pricePlanEntryUuid
}
