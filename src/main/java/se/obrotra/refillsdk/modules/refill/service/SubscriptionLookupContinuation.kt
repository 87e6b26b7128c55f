package se.obrotra.refillsdk.modules.refill.service

import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.schema.Subscription

/**
 * The session token is passed to getSubscription in the id position.
 */
internal suspend fun SubscriptionServiceImpl.lookupSubscription(
    sessionToken: String
): Result<Subscription> = getSubscription(sessionToken)
