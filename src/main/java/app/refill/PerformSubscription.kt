/*
 * Starts a subscription through the subscription service, building a SubscriptionRequest from the
 * phone number, product reference and start date, with null as its last field. PerformSubscription
 * wraps it as a no-argument suspend block that returns the service's result as Any.
 */
package app.refill

import kotlin.coroutines.Continuation
import android.app.Activity
import app.sdk.subscriptionService
import java.util.Date
import se.obrotra.refillsdk.modules.product.entity.Product
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone
import se.obrotra.refillsdk.modules.refill.entity.schema.SubscriptionRequest

/**
 * A missing phone or product becomes an empty string and a missing date becomes the current time,
 * so a request is built even when every argument is null.
 */
suspend fun RefillContext.performSubscription(activity: Activity, phone: Phone?, product: Product?, date: Date?) =
    subscriptionService().performSubscription(
        activity,
        SubscriptionRequest(
            phone?.phoneNumber ?: "",
            product?.reference ?: "",
            date ?: Date(),
            null
        )
    )

/** performSubscription as a block that OrderViewModel launches; its result goes to the callback. */
class PerformSubscription(
    private val context: RefillContext,
    private val activity: Activity,
    private val phone: Phone?,
    private val product: Product?,
    private val date: Date?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any {
    override suspend fun invoke(): Any = context.performSubscription(activity, phone, product, date)
}
