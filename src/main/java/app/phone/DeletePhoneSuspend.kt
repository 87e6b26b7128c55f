package app.phone

import app.extensions.phoneService

/**
 * Without a loaded phone, the service is called with an empty id.
 */
suspend fun AddEditNumberFragment.deletePhoneSuspend() = phoneService.deletePhone(phone?.id ?: "")
