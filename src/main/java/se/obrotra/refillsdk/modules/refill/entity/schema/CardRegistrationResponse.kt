/*
 * Wraps a single card registration identifier string.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

data class CardRegistrationResponse(
    val cardRegistrationId: String,
)
