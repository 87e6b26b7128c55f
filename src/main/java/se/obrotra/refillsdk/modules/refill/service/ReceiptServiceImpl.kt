/*
 * Asks ReceiptApi to send the receipt for an order to an email address. It posts the order id and
 * email as a JSON body along with the company value, then turns the response into a Result. A
 * failure is only logged when logging is enabled. Nothing calls the repository or invalidates the
 * session here.
 */
package se.obrotra.refillsdk.modules.refill.service

import android.util.Log
import se.obrotra.refillsdk.modules.refill.config.RefillModuleConfig
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.getResult
import se.obrotra.refillsdk.modules.refill.api.ReceiptApi
import app.coroutine.ApiClient.buildJsonBody

class ReceiptServiceImpl(
    private val config: RefillModuleConfig,
    private val receiptApi: ReceiptApi,
) : ReceiptService {
    companion object {
        const val TAG = "ReceiptService"
    }

    override suspend fun sendReceipt(orderId: String, email: String): Result<String> {
        // This service never reads a session token and runs no authorization integrity check. Only
        // the configured company value is sent.
        val response = receiptApi.sendReceipt(
            config.company.value,
            buildJsonBody(
                "id" to orderId,
                "email" to email,
            ),
        )

        // A success is rewrapped with just its body data. A failure is passed back unchanged.
        return when (val result = response.getResult()) {
            is Result.Success -> Result.Success(result.body.data)

            is Result.Failure -> {
                if (config.enableLog) {
                    Log.w(TAG, "Failed to send receipt: ${result.errorMessage}")
                }

                // The failure is the value of this branch rather than an early return, because it
                // already matches the Result<String> return type.
                result
            }

        }
    }
}
