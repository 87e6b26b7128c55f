/*
 * Serializable phone number details whose raw mobile type code is read through a derived enum.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

import se.obrotra.refillsdk.modules.refill.entity.enum_.MobileType

import kotlinx.serialization.Serializable

@Serializable
data class PhoneNumberType(
    internal val mobileType: Int,
    val isPrepaid: Boolean
) {
    /**
     * Recomputed on each access by scanning MobileType.values(); a code that matches no entry
     * yields UNKNOWN.
     */
    val mobileTypeValue: MobileType
        get() = MobileType.values().find { mobileType == it.value } ?: MobileType.UNKNOWN
}
