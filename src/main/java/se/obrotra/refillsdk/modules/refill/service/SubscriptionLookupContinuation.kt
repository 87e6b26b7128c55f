package se.obrotra.refillsdk.modules.refill.service

import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.schema.Subscription

/**
 * Anonymous subscriptions are keyed by session token, so the token goes to getAnonymousSubscription.
 */
internal suspend fun SubscriptionServiceImpl.lookupSubscription(
    sessionToken: String
): Result<Subscription> = getAnonymousSubscription(sessionToken)
