package app.refill

import app.events.PointsEvent
import app.sdk.authorization
import app.sdk.customerService
import app.sdk.phoneService
import app.sdk.refillSdk
import app.topup.SuccessfulOrder
import com.google.android.gms.internal.measurement.n4_2
import kotlinx.coroutines.CoroutineScope
import se.obrotra.refillsdk.modules.refill.entity.schema.OrderStatus

suspend fun CoroutineScope.completeOrder(orderStatus: OrderStatus, context: RefillContext) {
    val email = authorization().customer?.email

    // A receipt is sent only when the customer has a non-empty email; otherwise the step is
    // skipped.
    if (!email.isNullOrEmpty())
        refillSdk().refillModule.receiptService.sendReceipt(orderStatus.refillOrderId, email)

    if (!n4_2.N(n4_2.L(authorization())))
        customerService().getCustomer(authorization().customer?.id ?: "")

    phoneService().getPhonesForCustomer(true)

    // The event fires last, after the receipt, customer and phone calls have returned.
    context.state.fire(
        PointsEvent(SuccessfulOrder(
            transactionId = orderStatus.reference,
            pointsUsed = orderStatus.pointsDebitAmount,
            pointsEarned = orderStatus.earnedPoints
        ))
    )
}
