package customer.actions

import extensions.*
import se.obrotra.refillsdk.modules.refill.entity.schema.CustomerMutable

/**
 * Passes the mutable straight to the service and returns whatever it returns.
 */
suspend fun CustomerEditor.updateCustomerSuspend(mutable: CustomerMutable) = customerService().updateCustomer(mutable)
