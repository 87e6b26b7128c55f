/*
 * Places and tracks refill orders through OrderApi and keeps each successful result in
 * RefillRepository. performOrder first creates the order. It then either launches the payment
 * portal and resumes its suspended coroutine from the portal callback, or, when there is no
 * payment order id, reads the refill order directly. For Swish, the order status is polled with
 * growing waits until it is finished, a call fails, the time budget runs out, or
 * cancelWaitingForSwishResult clears the shared pollingInProgress flag. Failures are returned
 * unchanged and are logged only when config.enableLog is set.
 */
package se.obrotra.refillsdk.modules.refill.service

import android.content.Context
import se.obrotra.refillsdk.modules.refill.config.RefillModuleConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger
import app.coroutine.ApiClient.buildJsonBody
import app.coroutine.ApiClient.cancelByTag
import se.obrotra.refillsdk.common.Util
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.getDefaultErrorMessage
import se.obrotra.refillsdk.http.result.getResult
import se.obrotra.refillsdk.modules.refill.api.OrderApi
import se.obrotra.refillsdk.modules.refill.entity.enum_.PaymentAction
import se.obrotra.refillsdk.modules.refill.entity.enum_.PaymentMethod
import se.obrotra.refillsdk.modules.refill.entity.schema.Order
import se.obrotra.refillsdk.modules.refill.entity.schema.OrderRequest
import se.obrotra.refillsdk.modules.refill.entity.schema.OrderStatus
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone
import se.obrotra.refillsdk.modules.refill.portal.PaymentPortalHandler
import se.obrotra.refillsdk.modules.refill.portal.PaymentPortalResultListener
import se.obrotra.refillsdk.modules.refill.repository.RefillRepository

internal class OrderServiceImpl(
    private val config: RefillModuleConfig,
    private val orderApi: OrderApi,
    private val repository: RefillRepository,
    private val paymentPortalHandler: PaymentPortalHandler
) : OrderService {
    private companion object {
        private const val TAG = "OrderService"

        // Time (in ms) before polling times out
        private const val POLLING_TIMEOUT_DURATION_MS = 300000L // 5 minutes

        // Initial time (in ms) between polling calls
        private const val POLLING_INITIAL_DELAY_MS = 2000L

        // Multiplier applied to the delay after each polling call
        private const val POLLING_BACKOFF_FACTOR = 2
    }

    @Volatile
    private var pollingInProgress: Boolean = false

    /**
     * Stores the status with the anonymous or the customer statuses, depending on isAnonymous,
     * then wraps that same object in a Success.
     */
    private fun handleOrderStatusSuccess(
        orderStatus: OrderStatus,
        isAnonymous: Boolean
    ): Result<OrderStatus> {
        repository.addOrUpdateOrderStatus(orderStatus, isAnonymous)
        return Result.Success(orderStatus)
    }

    /**
     * Copies the completion fields of the fetched Order onto the status. A null finished or
     * success becomes false, so an Order with finished = null yields a status with finished =
     * false. The result is always stored as non-anonymous.
     */
    private fun handleOrderStatusSuccess(
        order: Order,
        orderStatus: OrderStatus
    ): Result<OrderStatus> {
        val updatedOrderStatus = orderStatus.copy(
            finished = order.finished ?: false,
            success = order.success ?: false,
            reference = order.reference,
            earnedPoints = order.pointsEarned,
            pointsDebitAmount = order.pointsDebitAmount
        )
        return handleOrderStatusSuccess(updatedOrderStatus, isAnonymous = false)
    }

    /**
     * The return inside also exits createOrder early, so a success reaches callers as Success
     * carrying the stored OrderStatus rather than the response envelope. A failure passes through
     * unchanged after the optional log.
     */
    private suspend fun createOrder(sessionToken: String?, orderRequest: OrderRequest): Result<*> =
        orderApi.createOrder(sessionToken, config.company.value, orderRequest).getResult().also {
            if (it is Result.Success) {
                // A null session token marks the order as anonymous, and the status is stored with
                // the anonymous ones.
                return handleOrderStatusSuccess(it.body.data, sessionToken == null)
            } else if (it is Result.Failure && config.enableLog) {
                Logger.w(
                    "Could not create Order: ",
                    it.errorMessage,
                    tag = TAG
                )
            }
        }

    /**
     * Follows the same pattern as createOrder. The Swish polling loop and the card and Vipps path
     * both use it to refresh and store the latest status.
     */
    private suspend fun getOrderStatus(sessionToken: String?, orderId: String): Result<*> =
        orderApi.getOrderStatus(sessionToken, config.company.value, orderId).getResult().also {
            if (it is Result.Success) {
                return handleOrderStatusSuccess(it.body.data, sessionToken == null)
            } else if (it is Result.Failure && config.enableLog) {
                Logger.w(
                    "Could not retrieve Order: ",
                    it.errorMessage,
                    tag = TAG
                )
            }
        }

    private suspend fun performOrder(
        context: Context,
        orderRequest: OrderRequest,
        paymentMethod: PaymentMethod,
        sessionToken: String?
    ): Result<*> {
        val createOrderResult = createOrder(sessionToken, orderRequest)
        return if (createOrderResult is Result.Success) {
            // The cast holds because a successful createOrder always carries an OrderStatus. A
            // null paymentOrderId selects the no-payment branch below.
            val paymentOrderId = (createOrderResult.body as OrderStatus).paymentOrderId
            // Every path hands the continuation to Util.invokePredicate together with a block that
            // builds the Result. performOrder stays suspended until that happens or the coroutine
            // is cancelled.
            suspendCancellableCoroutine<Result<*>> { continuation ->
                val paymentPortalCallback = object : PaymentPortalResultListener {
                    override fun onFailure(errorType: ErrorType, errorMessage: String?) {
                        Util.invokePredicate(continuation) {
                            val message = errorMessage ?: "Failed to perform Order"
                            Result.Failure(message, message, null, errorType)
                        }
                    }

                    override fun onSuccess() {
                        // For Swish, the status is polled until it is finished. For payment card
                        // and Vipps, it is read once.
                        when (paymentMethod) {
                            PaymentMethod.SWISH -> Util.invokePredicate(continuation) {
                                // paymentOrderId is non-null here, because the portal, and with it
                                // this callback, is launched only in the non-null branch.
                                getOrderStatusUntilFinished(sessionToken, paymentOrderId!!)
                            }

                            PaymentMethod.PAYMENT_CARD, PaymentMethod.VIPPS -> Util.invokePredicate(continuation) {
                                getOrderStatus(sessionToken, paymentOrderId!!)
                            }

                            else -> {}
                        }
                    }
                }
                if (paymentOrderId != null) {
                    paymentPortalHandler.launchPaymentPortal(
                        context,
                        PaymentAction.ORDER,
                        paymentMethod,
                        paymentOrderId,
                        paymentPortalCallback
                    )
                } else {
                    // No payment step; complete the order from the created refill order
                    val refillOrderId = createOrderResult.body.refillOrderId
                    // getOrder sends the repository customer's session token, not the sessionToken
                    // argument. Its Order is then merged into the created status by the second
                    // handleOrderStatusSuccess.
                    Util.invokePredicate(continuation) {
                        val orderResult = getOrder(refillOrderId)
                        if (orderResult is Result.Success) {
                            handleOrderStatusSuccess(orderResult.body as Order, createOrderResult.body)
                        } else {
                            orderResult
                        }
                    }
                }
            }
        } else {
            // Any non-success result from createOrder is returned as is, after an optional log of
            // its error message.
            if (config.enableLog) {
                Logger.w(
                    "Failed to perform Order: ",
                    (createOrderResult as Result.Failure).errorMessage,
                    tag = TAG
                )
            }
            createOrderResult
        }
    }

    /**
     * Returns the first Failure, or the first Success whose status is finished. Otherwise it keeps
     * calling until the flag is cleared or the budget is spent.
     */
    private suspend fun getOrderStatusUntilFinished(
        sessionToken: String?,
        orderId: String
    ): Result<*> {
        pollingInProgress = true
        val timeStarted = System.currentTimeMillis()
        var timeDelay = POLLING_INITIAL_DELAY_MS
        var orderStatusResult: Result<*>

        // Polling ends on whichever comes first: cancelWaitingForSwishResult clearing the flag, or
        // the 5-minute budget measured from the start. A wait is cut to what is left of the
        // budget, because the clock is only checked before each call.
        while (pollingInProgress && System.currentTimeMillis() - timeStarted < POLLING_TIMEOUT_DURATION_MS) {
            orderStatusResult = getOrderStatus(sessionToken, orderId)

            // A Success that is not yet finished falls through to the next wait. This means only a
            // finished status or an error ends polling early.
            if (orderStatusResult is Result.Failure || orderStatusResult.let {
                it is Result.Success && (it.body as OrderStatus).finished
            }
            ) {
                pollingInProgress = false
                return orderStatusResult
            }
            delay(minOf(timeDelay, POLLING_TIMEOUT_DURATION_MS - (System.currentTimeMillis() - timeStarted)))
            // The delay doubles after each call: 2 s, 4 s, 8 s, 16 s and so on. Calls are
            // therefore made at about 0, 2, 6, 14, 30, 62, 126 and 254 s. The wait that follows
            // the 254 s call ends at 300 s, so the loop ends.
            timeDelay *= POLLING_BACKOFF_FACTOR
        }
        // Reached both on timeout and when cancelWaitingForSwishResult cleared the flag, so a
        // cancel also yields this "Polling timeout" failure.
        pollingInProgress = false
        return Result.Failure(
            ErrorType.OTHER.getDefaultErrorMessage(),
            "Polling timeout",
            null,
            ErrorType.OTHER
        )
    }

    /**
     * The session token is null when no customer is stored. A success returns the Order itself,
     * not the response envelope, after caching it in the repository.
     */
    override suspend fun getOrder(orderId: String): Result<*> {
        val customer = repository.customer

        return orderApi.getOrder(customer?.sessionToken, config.company.value, orderId)
            .getResult().also {
                if (it is Result.Success) {
                    val order = it.body.data
                    repository.addOrUpdateOrder(order)
                    return Result.Success(order)
                } else if (it is Result.Failure && config.enableLog) {
                    Logger.w(
                        "Failed to fetch Order: ",
                        it.errorMessage,
                        tag = TAG
                    )
                }
            }
    }

    /**
     * onlyActive is negated before it is sent. For example, onlyActive = true passes false as the
     * last API argument. The fetched list goes to repository.setOrders and is returned as the
     * Success body.
     */
    override suspend fun getOrders(phone: Phone, onlyActive: Boolean, pageSize: Int): Result<*> {
        val customer = repository.customer

        return orderApi.getOrders(
            customer?.sessionToken,
            config.company.value,
            phone.phoneNumber,
            pageSize,
            !onlyActive
        ).getResult().also {
            if (it is Result.Success) {
                val orders = it.body.data
                repository.setOrders(orders)
                return Result.Success(orders)
            } else if (it is Result.Failure && config.enableLog) {
                Logger.w(
                    "Failed to fetch orders: ",
                    it.errorMessage,
                    tag = TAG
                )
            }
        }
    }

    /**
     * A null session token makes createOrder and getOrderStatus store the statuses as anonymous.
     */
    override suspend fun performAnonymousOrder(
        context: Context,
        orderRequest: OrderRequest,
        paymentMethod: PaymentMethod
    ) = performOrder(context, orderRequest, paymentMethod, null)

    /**
     * This public overload rejects a null or empty session token with UNAUTHORIZED before any
     * request is made, then delegates to the private performOrder with that token.
     */
    override suspend fun performOrder(
        context: Context,
        orderRequest: OrderRequest,
        paymentMethod: PaymentMethod
    ): Result<*> {
        val sessionToken = repository.customer?.sessionToken
        if (sessionToken.isNullOrEmpty()) {
            val errorMessage = "Failed to perform authenticated Order, session token is invalid."
            return Result.Failure(
                errorMessage,
                errorMessage,
                null,
                ErrorType.UNAUTHORIZED
            )
        }
        return performOrder(context, orderRequest, paymentMethod, sessionToken)
    }

    /**
     * A non-null error from validateAuthorizationDataIntegrity is returned before any request is
     * made. The response data is returned without being stored.
     */
    override suspend fun performRewardOrder(phoneNumber: String, topUpRewardId: Int): Result<*> {
        repository.validateAuthorizationDataIntegrity(TAG)?.let { error ->
            return error
        }

        val customer = repository.customer

        return orderApi.performRewardOrder(
            customer?.sessionToken,
            config.company.value,
            topUpRewardId,
            buildJsonBody("phoneNumber" to phoneNumber)
        ).getResult().also {
            if (it is Result.Success) {
                return Result.Success(it.body.data)
            } else if (it is Result.Failure) {
                if (config.enableLog) {
                    Logger.w(
                        "Failed to perform reward order: ",
                        it.developerMessage,
                        tag = TAG
                    )
                }
                // The failure is passed to the repository so it can react to an unauthorized
                // response. The failure itself is still returned to the caller, and the log uses
                // developerMessage, not errorMessage.
                repository.invalidateSessionOnUnauthorized(it)
            }
        }
    }

    /**
     * Clearing the flag stops the polling loop only at its next condition check, so a wait already
     * in progress runs to its end first. The "getOrderStatus" and "createOrder" tags are also
     * passed to ApiClient.cancelByTag.
     */
    override fun cancelWaitingForSwishResult() {
        pollingInProgress = false
        cancelByTag("getOrderStatus")
        cancelByTag("createOrder")
    }
}
