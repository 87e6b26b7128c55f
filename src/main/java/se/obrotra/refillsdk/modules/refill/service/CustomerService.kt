package se.obrotra.refillsdk.modules.refill.service

import se.obrotra.refillsdk.modules.refill.entity.schema.CustomerMutable

/**
 * Every method returns Any; callers cast it to the Result they expect, as fetchCustomer does for
 * getCustomer.
 */
interface CustomerService {
    /**
     * Allows validating the students provided student id(studentIdentity).
     *
     * @param studentIdentity The identity to validate.
     */
    suspend fun validateStudent(studentIdentity: String): Any

    /**
     * Fetches the owning [Customer] object from the API and returns it as a webresult.
     */
    suspend fun getCustomer(customerId: String): Any

    /**
     * Removes the customer with the given id.
     */
    suspend fun deleteCustomer(customerId: String): Any

    /**
     * Updates an existing customer
     *
     * @param customer Customer object
     */
    suspend fun updateCustomer(customer: CustomerMutable): Any
}
