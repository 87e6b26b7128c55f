package app.refill

import android.app.Activity
import app.sdk.refillSdk
import se.obrotra.refillsdk.modules.refill.entity.enum_.PaymentMethod
import se.obrotra.refillsdk.modules.refill.entity.schema.OrderRequest

/**
 * The payment method is always PAYMENT_CARD; callers cannot choose another.
 */
suspend fun placeOrder(context: RefillContext, activity: Activity, orderRequest: OrderRequest) =
    context.refillSdk().refillModule.orderService.performOrder(activity, orderRequest, PaymentMethod.PAYMENT_CARD)
