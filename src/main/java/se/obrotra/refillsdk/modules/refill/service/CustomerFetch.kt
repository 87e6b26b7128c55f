/*
 * Fetches the customer whose id is stored in the repository through customerService, casting the
 * returned result to Result<Customer> without a check.
 */
package se.obrotra.refillsdk.modules.refill.service

import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer

@Suppress("UNCHECKED_CAST")
internal suspend fun CardRegistrationServiceImpl.fetchCustomer(): Result<Customer> {
    return customerService.getCustomer(repository.customer?.id ?: "") as Result<Customer>
}
