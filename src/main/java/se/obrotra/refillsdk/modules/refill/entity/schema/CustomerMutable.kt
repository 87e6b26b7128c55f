package se.obrotra.refillsdk.modules.refill.entity.schema

/**
 * The customer fields that can be sent when registering or updating a customer; Customer.customerMutable
 * fills it from a fetched customer, leaving the password and the two codes null.
 */
data class CustomerMutable(
    val username: String,
    val password: String?,
    val phoneNumber: String,
    val name: String?,
    var email: String?,
    val inviteCode: String?,
    val studentIdentity: String?,
    val birthDay: Int?,
    val birthMonth: Int?,
)
