/*
 * Voucher code and expiry, both kept as nullable raw strings.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

data class VoucherProperties(
    val code: String?,
    val expires: String?
)
