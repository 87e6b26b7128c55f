package app.refill

import android.app.Activity
import app.sdk.subscriptionService
import java.util.Date
import se.obrotra.refillsdk.modules.product.entity.Product
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone
import se.obrotra.refillsdk.modules.refill.entity.schema.SubscriptionRequest

/**
 * A missing phone or product is sent as an empty string, and a missing date as the current time.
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
