/*
 * Fetches a phone from the phone service by the given phone's id.
 */
package app.phone

import app.extensions.phoneService
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone

suspend fun MyNumberDetailFragment.loadPhoneSuspend(phone: Phone) =
    phoneService.getPhone(phone.id, true)
