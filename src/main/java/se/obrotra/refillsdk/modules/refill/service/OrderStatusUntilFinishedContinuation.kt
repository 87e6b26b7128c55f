/*
 * Delegates to getOrderStatusUntilFinished, reordering the arguments so the session token comes
 * before the order id.
 */
package se.obrotra.refillsdk.modules.refill.service

import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.schema.OrderStatus

internal suspend fun OrderServiceImpl.orderStatusUntilFinished(
    orderId: String,
    sessionToken: String
): Result<OrderStatus> = getOrderStatusUntilFinished(sessionToken, orderId)
