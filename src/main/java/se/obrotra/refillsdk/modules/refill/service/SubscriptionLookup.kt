package se.obrotra.refillsdk.modules.refill.service

import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.schema.Subscription

/**
 * Anonymous subscriptions are keyed by subscription id, so the id goes to getAnonymousSubscription.
 */
internal suspend fun SubscriptionServiceImpl.lookupSubscription(
    subscriptionId: String
): Result<Subscription> = getAnonymousSubscription(subscriptionId)
