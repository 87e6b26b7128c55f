/*
 * Handles a subscription that was made. It reloads the logged-in customer when Utils.hasCard
 * reports no card, reloads the subscribed phone, and sets a success event with the subscription's
 * reference and earned points, passing null for debited points. subscribe runs this in a fresh
 * coroutine scope, using the view model as the RefillContext.
 */
package app.refill

import uistate.SuccessState as PointsEvent
import app.sdk.customerService
import app.sdk.phoneService
import app.sdk.session
import app.topup.SuccessfulOrder
import app.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone
import se.obrotra.refillsdk.modules.refill.entity.schema.Subscription

suspend fun CoroutineScope.refreshSubscription(phone: Phone?, subscription: Subscription, context: RefillContext) {
    if (!Utils.hasCard(Utils.loggedInCustomer(session())))
        customerService().getCustomer(Utils.loggedInCustomer(session())?.id ?: "")
    phoneService().getPhone(phone?.id ?: "", true)
    context.state.setEvent(PointsEvent(SuccessfulOrder(subscription.reference, null, subscription.earnedPoints)))
}

/** The subscription was made: refreshes the customer and the phone, then reports it. */
suspend fun OrderViewModel.subscribe(phone: Phone?, subscription: Any) = coroutineScope {
    // The cast throws ClassCastException if the result passed in is not a Subscription.
    refreshSubscription(phone, subscription as Subscription, this@subscribe)
}
