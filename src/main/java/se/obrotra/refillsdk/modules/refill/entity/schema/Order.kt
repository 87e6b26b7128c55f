package se.obrotra.refillsdk.modules.refill.entity.schema

import kotlinx.serialization.Serializable

/**
 * A placed refill order; stored with its phone, so it is serializable like Phone.
 */
@Serializable
data class Order(
    val id: String,
    val phoneNumber: String,
    val finished: Boolean?,
    val success: Boolean?,
    val reference: String?,
    val pointsEarned: Int?,
    val pointsDebitAmount: Int?,
)
