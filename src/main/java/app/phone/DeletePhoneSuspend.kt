package app.phone

import app.extensions.phoneService
import kotlin.coroutines.Continuation

/**
 * Without a loaded phone, the service is called with an empty id.
 */
suspend fun AddEditNumberFragment.deletePhoneSuspend() = phoneService.deletePhone(phone?.id ?: "")

/** The deletion as the call block the Java listeners launch (Extensions.launch). */
class DeletePhoneSuspend(
    private val fragment: AddEditNumberFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any {
    override suspend fun invoke(): Any = fragment.deletePhoneSuspend()
}
