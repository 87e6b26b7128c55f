/*
 * Holds a serializable customer record and derives login state, card presence, an editable profile
 * copy and phone lookups from it.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

import kotlinx.serialization.Serializable

@Serializable
data class Customer(
    val id: String,
    val username: String,
    val name: String?,
    val email: String?,
    val phoneNumber: String,
    var sessionToken: String?,
    val maskedPAN: String?,
    val maxPhones: Int = 0,
    val passwordUpdateRequired: Boolean,
    val cardRegistrationRequired: Boolean,
    val birthDay: Int?,
    val birthMonth: Int?,
    val pointsBalance: Int = 0,
    var phones: List<Phone>?,
    val verifiedForRecurringTransactions: Boolean,
) {

    /**
     * A whitespace-only token counts as logged out, while hasCard accepts a blank masked PAN.
     */
    fun isLoggedInLocally() = !sessionToken.isNullOrBlank()

    val hasCard: Boolean get() = !maskedPAN.isNullOrEmpty()

    /**
     * Builds a new object on every read and passes null in three positional slots.
     */
    val customerMutable: CustomerMutable
        get() = CustomerMutable(
            username, null, phoneNumber, name, email, null, null, birthDay, birthMonth
        )

    /**
     * Returns null when phones is null, and equal order values keep their original relative order.
     */
    fun phonesOrdered(): List<Phone>? = phones?.sortedBy { it.order }

    fun getPhoneById(id: String): Phone? = phones?.firstOrNull { it.id == id }
}
