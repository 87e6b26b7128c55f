/*
 * Fetches an order's status by forwarding to getOrderStatus, which takes the session token before
 * the order id.
 */
package se.obrotra.refillsdk.modules.refill.service

import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.schema.OrderStatus

internal suspend fun OrderServiceImpl.fetchOrderStatus(
    orderId: String,
    sessionToken: String
): Result<OrderStatus> = getOrderStatus(sessionToken, orderId)
