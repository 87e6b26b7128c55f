/*
 * Holds a refill order: phone number, product reference, and an optional money or points amount.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

data class OrderRequest(
    val phoneNumber: String,
    val productReference: String,
    val amount: Float? = null,
    val pointsAmount: Int? = null
)
