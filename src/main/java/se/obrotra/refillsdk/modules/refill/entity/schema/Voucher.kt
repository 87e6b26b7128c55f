/*
 * Voucher as received from the backend, with its raw created string also exposed as a parsed Date.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

import java.util.Date

import se.obrotra.refillsdk.common.Util

data class Voucher(
    internal val created: String?,
    val description: String?,
    val id: String?,
    val properties: VoucherProperties?,
    val title: String?,
    val type: String?
) {
    /**
     * Parsed again on every read; null when created is null.
     */
    val createdAt: Date?
        get() = this.created?.let {
            Util.getDateFromBackendString(
                it,
                true
            )
        }
}
