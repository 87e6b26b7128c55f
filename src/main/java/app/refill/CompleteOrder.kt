/*
 * Finishes a paid order. If the session customer has a non-empty email, it calls the refill SDK's
 * receipt service for that order. It reloads the customer when Utils.hasCard reports no card, then
 * reloads the customer's phones. Last, it sets a success event carrying the order's reference,
 * debited points and earned points. CompleteOrder wraps the same call as a suspend block that
 * takes a CoroutineScope, and does not keep its completion argument.
 */
package app.refill

import kotlin.coroutines.Continuation
import uistate.SuccessState as PointsEvent
import app.sdk.customerService
import app.sdk.phoneService
import app.sdk.refillSdk
import app.sdk.session
import app.topup.SuccessfulOrder
import app.util.Utils
import kotlinx.coroutines.CoroutineScope
import se.obrotra.refillsdk.modules.refill.entity.schema.OrderStatus

suspend fun CoroutineScope.completeOrder(orderStatus: OrderStatus, context: RefillContext) {
    val email = session().customer?.email

    if (!email.isNullOrEmpty())
        refillSdk().refillModule.receiptService.sendReceipt(orderStatus.refillOrderId, email)

    if (!Utils.hasCard(Utils.loggedInCustomer(session())))
        // A missing customer id is passed as an empty string rather than skipping the call.
        customerService().getCustomer(session().customer?.id ?: "")

    phoneService().getPhonesForCustomer(true)

    context.state.setEvent(
        PointsEvent(SuccessfulOrder(
            orderStatus.reference,
            orderStatus.pointsDebitAmount,
            orderStatus.earnedPoints
        ))
    )
}

/** completeOrder as a block that ResultCallback launches for a paid order. */
class CompleteOrder(
    private val orderStatus: OrderStatus,
    private val context: RefillContext,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.completeOrder(orderStatus, context)
}
