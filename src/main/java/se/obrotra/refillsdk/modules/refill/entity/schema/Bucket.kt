/*
 * Carries one bucket's limits and usage counts as serialized, and derives a BucketType and a Date
 * from the raw type code and expiration string.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

import kotlinx.serialization.Serializable
import se.obrotra.refillsdk.common.Util
import se.obrotra.refillsdk.modules.refill.entity.enum_.BucketType
import java.util.Date

@Serializable
data class Bucket(
    val id: String,
    internal val expirationDate: String?,
    val maxNumberOfKB: Long,
    val maxNumberOfMinutes: Int,
    val maxNumberOfMMS: Int,
    val maxNumberOfSMS: Int,
    val name: String?,
    val noOfCalls: Long,
    val noOfKb: Long,
    val noOfMinutes: Int,
    val noOfMms: Int,
    val noOfSms: Int,
    val order: Long,
    internal val type: Int,
) {

    /**
     * Any type code that matches no BucketType value maps to UNKNOWN instead of failing.
     */
    @Suppress("unused")
    val bucketType: BucketType
        get() = BucketType.values().firstOrNull { it.value == this.type } ?: BucketType.UNKNOWN

    /**
     * Recomputed from the string on every access and never cached.
     */
    @Suppress("unused")
    val expirationDateAt: Date?
        get() = Util.getDateFromBackendString(this.expirationDate, true)
}
