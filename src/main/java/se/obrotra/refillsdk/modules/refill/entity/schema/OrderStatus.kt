/*
 * Serializable order status with finished and success flags, optional payment id, reference,
 * earned or debited points, and article.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

import kotlinx.serialization.Serializable

@Serializable
data class OrderStatus(
    val paymentOrderId: String?,
    val refillOrderId: String,
    val finished: Boolean,
    val success: Boolean,
    val reference: String?,
    val earnedPoints: Int?,
    val pointsDebitAmount: Int?,
    val article: Article?,
)
