/*
 * Request body for a subscription; nextTopupDate is formatted once from startingAt, which defaults
 * to now, and company must be set before it is read.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

import java.util.Date

import se.obrotra.refillsdk.common.Util

data class SubscriptionRequest(
    val phoneNumber: String,
    val productReference: String,
    @Transient val startingAt: Date = Date(),
    val topupAmount: Float?
) {
    internal lateinit var company: String
    internal val nextTopupDate: String = Util.getBackendDateString(startingAt)
}
