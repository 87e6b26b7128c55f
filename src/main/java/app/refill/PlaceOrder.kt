/*
 * Places an order through the refill SDK's order service, always with the card payment method;
 * PlaceOrder wraps it as a no-argument suspend block returning the service's result.
 */
package app.refill

import kotlin.coroutines.Continuation
import android.app.Activity
import app.sdk.refillSdk
import se.obrotra.refillsdk.modules.refill.entity.enum_.PaymentMethod
import se.obrotra.refillsdk.modules.refill.entity.schema.OrderRequest

/**
 * The payment method is fixed here rather than taken from the caller.
 */
suspend fun placeOrder(context: RefillContext, activity: Activity, orderRequest: OrderRequest) =
    context.refillSdk().refillModule.orderService.performOrder(activity, orderRequest, PaymentMethod.PAYMENT_CARD)

/** placeOrder as a block that OrderViewModel launches; its result goes to the callback. */
class PlaceOrder(
    private val context: RefillContext,
    private val activity: Activity,
    private val orderRequest: OrderRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any {
    override suspend fun invoke() = placeOrder(context, activity, orderRequest)
}
