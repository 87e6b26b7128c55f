package app.phone

import app.extensions.subscriptionService

/**
 * With no subscription set, an empty id is passed to the service.
 */
suspend fun ElmeLinFragment.deleteSubscriptionSuspend() =
    subscriptionService.deleteSubscription(subscription?.id ?: "")
