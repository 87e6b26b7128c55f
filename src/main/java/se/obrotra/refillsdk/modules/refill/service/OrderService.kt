package se.obrotra.refillsdk.modules.refill.service

import android.content.Context
import se.obrotra.refillsdk.modules.refill.entity.enum_.PaymentMethod
import se.obrotra.refillsdk.modules.refill.entity.schema.OrderRequest
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone

/**
 * Every method returns Any: a success value or a Result.Failure, so callers must check the type.
 */
interface OrderService {
    // Create order

    /**
     * Create a new order for a reward.
     *
     * @param phoneNumber the phone number that the reward order tops up.
     *
     * @param topUpRewardId id of the top-up reward that will be present in
     * the created order.
     *
     * @return the created order in case of success, or a [Result.Failure] object if the
     * order was not possible to create.
     */
    suspend fun performRewardOrder(phoneNumber: String, topUpRewardId: Int): Any

    /**
     * Create a new order.
     *
     * @param context used to start the payment.
     *
     * @param orderRequest object representing all order details.
     *
     * @param paymentMethod the payment method that the user has chosen.
     *
     * @return the created order in case of success, or a [Result.Failure] object if the
     * order was not possible to create.
     */
    suspend fun performOrder(context: Context, orderRequest: OrderRequest, paymentMethod: PaymentMethod): Any

    /**
     * Create a new order anonymously.
     *
     * Similar to [performOrder].
     *
     * @param context used to start the payment.
     *
     * @param orderRequest object representing all order details.
     *
     * @param paymentMethod the payment method that the user has chosen.
     *
     * @return the created order in case of success, or a [Result.Failure] object if the
     * order was not possible to create.
     */
    suspend fun performAnonymousOrder(context: Context, orderRequest: OrderRequest, paymentMethod: PaymentMethod): Any

    // Get order
    suspend fun getOrder(orderId: String): Any

    /**
     * pageSize defaults to 10, and onlyActive defaults to false, which includes inactive orders as
     * well.
     */
    suspend fun getOrders(phone: Phone, onlyActive: Boolean = false, pageSize: Int = 10): Any

    // Cancel waiting for swish result
    fun cancelWaitingForSwishResult()
}
