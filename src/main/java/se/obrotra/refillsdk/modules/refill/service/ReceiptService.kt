/*
 * Sends an order's receipt to an email address, yielding Result<String>.
 */
package se.obrotra.refillsdk.modules.refill.service

import se.obrotra.refillsdk.http.result.Result

interface ReceiptService {
    suspend fun sendReceipt(orderId: String, email: String): Result<String>
}
