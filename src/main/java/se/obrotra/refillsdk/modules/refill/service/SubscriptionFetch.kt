/*
 * Fetches a subscription by id by forwarding the id unchanged to getSubscription.
 */
package se.obrotra.refillsdk.modules.refill.service

import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.schema.Subscription

internal suspend fun SubscriptionServiceImpl.fetchSubscription(id: String): Result<Subscription> =
    getSubscription(id)
