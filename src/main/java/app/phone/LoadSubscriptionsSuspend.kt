/*
 * Fetches all subscriptions through the subscription service, not only one phone's.
 */
package app.phone

import app.extensions.subscriptionService

suspend fun MyNumberDetailFragment.loadSubscriptionsSuspend() =
    subscriptionService.getSubscriptions()
