package app.phone

import app.extensions.phoneService

/**
 * Parameter order differs from the service call: alias comes before phoneNumber here, so the call
 * hands them over in the service's order (number, then name).
 */
suspend fun AddEditNumberFragment.updatePhoneSuspend(
    alias: String?,
    phoneNumber: String
) = phoneService.updatePhone(phone?.id ?: "", phoneNumber, alias ?: "")
