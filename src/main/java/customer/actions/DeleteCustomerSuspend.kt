package customer.actions

import extensions.*
import app.sdk.*
import kotlin.coroutines.Continuation

suspend fun CustomerViewModel.deleteCustomerSuspend() = customerService().deleteCustomer(session().customer?.id ?: "")

/** deleteCustomerSuspend as a block to launch; its result goes to the callback. */
class DeleteCustomerSuspend(
    private val fragment: CustomerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any {
    override suspend fun invoke(): Any = fragment.deleteCustomerSuspend()
}
