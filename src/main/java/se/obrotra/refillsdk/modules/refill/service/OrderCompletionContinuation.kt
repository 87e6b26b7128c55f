/*
 * Completes an order by fetching it with getOrder and, on success, passing the order and the
 * status body to handleOrderStatusSuccess. A failed fetch is logged when logging is enabled and
 * returned unchanged.
 */
package se.obrotra.refillsdk.modules.refill.service

import android.util.Log
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.schema.Order
import se.obrotra.refillsdk.modules.refill.entity.schema.OrderStatus

/**
 * Callers must pass a successful orderStatusResult, because its body is read through a cast to
 * Result.Success.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun OrderServiceImpl.completeOrder(
    orderId: String,
    orderStatusResult: Result<OrderStatus>
): Result<Order> =
    when (val result = getOrder(orderId)) {
        is Result.Success -> handleOrderStatusSuccess(
            order = result.body,
            orderStatus = (orderStatusResult as Result.Success<OrderStatus>).body
        )
        is Result.Failure -> {
            if (config.loggingEnabled) Log.w("OrderService", "Failed to perform Order: ${result.errorMessage}")
            result
        }
    }
