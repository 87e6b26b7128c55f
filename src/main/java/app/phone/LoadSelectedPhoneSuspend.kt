/*
 * Fetches the phone named by the arg_selected_phone argument, taken from the logged-in customer's
 * phones, through the phone service. The class wraps that fetch as a no-argument suspend block,
 * and its constructor does not keep the continuation.
 */
package app.phone

import app.extensions.session
import app.extensions.phoneService
import app.loader.stringArgument
import app.util.Utils
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone
import se.obrotra.refillsdk.http.result.Result
import kotlin.coroutines.Continuation

suspend fun ElmeLinFragment.loadSelectedPhoneSuspend(): Result<*> {
    val customer = Utils.loggedInCustomer(session)
    val selectedPhone = customer?.getPhoneById(stringArgument("arg_selected_phone") ?: "")

    // With no logged-in customer, no argument or no matching phone, the id is empty, yet the
    // service is still called.
    return phoneService.getPhone(selectedPhone?.id ?: "")
}

/** The look-up as the call block the Java listeners launch (Extensions.launchAll). */
class LoadSelectedPhoneSuspend(
    private val fragment: ElmeLinFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any {
    override suspend fun invoke(): Any = fragment.loadSelectedPhoneSuspend()
}
