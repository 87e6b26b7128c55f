/*
 * Adds a phone through the phone service, sending a null alias as an empty string.
 */
package app.phone

import app.extensions.phoneService

suspend fun AddEditNumberFragment.addPhoneSuspend(phoneNumber: String, alias: String?) =
    phoneService.addPhone(phoneNumber, alias ?: "", true)
