package se.obrotra.refillsdk.modules.refill.service

import se.obrotra.refillsdk.http.result.Result

/**
 * An interface for handling requests of Phone entities.
 */
interface PhoneService {
    /**
     * Retrieves details of all Phones connected to the current customer
     *
     * Returns the Phones connected to the current customer, otherwise a [Result.Failure]
     */
    suspend fun getPhonesForCustomer(shouldIncludeOrders: Boolean = false): Result<*>

    /**
     * Retrieves the details on a Client Phone object
     *
     * Returns the Phone, otherwise a [Result.Failure]
     */
    suspend fun getPhone(
        phoneId: String,
        shouldIncludeOrders: Boolean = false
    ): Result<*>

    /**
     * Returns the phone number type (Mobile, Fixed, Toll Free, etc.) for a phone number
     */
    suspend fun getPhoneNumberType(phoneNumber: String): Result<*>

    /**
     * Creates a Phone and associates it with this customer
     *
     * Returns the Phone, otherwise [Result.Failure]
     */
    suspend fun addPhone(
        phoneNumber: String,
        alias: String,
        shouldIncludeOrders: Boolean = false
    ): Result<*>

    /**
     * Updates a Phone
     *
     * Returns the Phone, otherwise [Result.Failure]
     */
    suspend fun updatePhone(phoneId: String, phoneNumber: String, alias: String): Result<*>

    /**
     * Deletes a Phone from this customer
     *
     * Returns the result of the deletion, otherwise [Result.Failure]
     */
    suspend fun deletePhone(phoneId: String): Result<*>
}
