package app.phone

import app.extensions.phoneService

/**
 * Parameter order differs from the service call: alias comes before phoneNumber here.
 */
suspend fun AddEditNumberFragment.updatePhoneSuspend(
    alias: String?,
    phoneNumber: String
) = phoneService.updatePhone(phone?.id ?: "", phoneNumber, alias ?: "")
