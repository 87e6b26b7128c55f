/*
 * Fetches the subscriptions of one given phone through the subscription service.
 */
package app.phone

import app.extensions.subscriptionService
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone

suspend fun MyNumberDetailFragment.loadPhoneSubscriptionsSuspend(phone: Phone) =
    subscriptionService.getSubscriptions(phone)
