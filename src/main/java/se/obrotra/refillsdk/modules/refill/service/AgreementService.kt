/*
 * Declares suspending calls to fetch agreements and to approve a given list of them, each
 * returning Any.
 */
package se.obrotra.refillsdk.modules.refill.service

import se.obrotra.refillsdk.modules.refill.entity.schema.Agreement

interface AgreementService {
    suspend fun getAgreements(): Any
    suspend fun approveAgreements(agreements: List<Agreement>): Any
}
