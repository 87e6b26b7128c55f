/*
 * Reward order state: numeric status, finished and success flags, subscription and receipt
 * permissions, and earned points.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

data class RewardOrderStatus(
    val refillOrderId: String,
    val status: Int,
    val finished: Boolean,
    val success: Boolean,
    val subscriptionAllowed: Boolean,
    val receiptEnabled: Boolean,
    val earnedPoints: Int
)
