package customer.actions

import extensions.*
import se.obrotra.refillsdk.modules.refill.entity.schema.CustomerMutable
import app.sdk.*
import kotlin.coroutines.Continuation

/**
 * Passes the mutable straight to the service and returns whatever it returns.
 */
suspend fun CustomerEditor.updateCustomerSuspend(mutable: CustomerMutable) = customerService().updateCustomer(mutable)

/** updateCustomerSuspend as a block to launch; its result goes to the callback. */
class UpdateCustomerSuspend(
    private val editor: CustomerEditor,
    private val mutable: CustomerMutable,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any {
    override suspend fun invoke(): Any = editor.updateCustomerSuspend(mutable)
}
