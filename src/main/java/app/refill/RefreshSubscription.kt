package app.refill

import app.events.PointsEvent
import app.sdk.authorization
import app.sdk.customerService
import app.sdk.phoneService
import app.topup.SuccessfulOrder
import com.google.android.gms.internal.measurement.n4_2
import kotlinx.coroutines.CoroutineScope
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone
import se.obrotra.refillsdk.modules.refill.entity.schema.Subscription

suspend fun CoroutineScope.refreshSubscription(phone: Phone?, subscription: Subscription, context: RefillContext) {
    if (!n4_2.N(n4_2.L(authorization())))
        customerService().getCustomer(n4_2.L(authorization())?.id ?: "")
    // A missing phone id is passed as an empty string.
    phoneService().getPhone(phone?.id ?: "", true)
    // pointsUsed stays null here; completeOrder reports the debited amount instead.
    context.state.fire(PointsEvent(SuccessfulOrder(transactionId = subscription.reference, pointsUsed = null, pointsEarned = subscription.earnedPoints)))
}
