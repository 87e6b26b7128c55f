/*
 * Declares suspending subscription operations, each returning a Result. They cover creating a
 * normal or anonymous subscription from a SubscriptionRequest, fetching one or a list, updating
 * and deleting.
 */
package se.obrotra.refillsdk.modules.refill.service

import android.content.Context
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone
import se.obrotra.refillsdk.modules.refill.entity.schema.Subscription
import se.obrotra.refillsdk.modules.refill.entity.schema.SubscriptionRequest

/**
 * A service interface for managing subscriptions.
 */
internal interface SubscriptionService {
    /**
     * Creation takes an Android Context alongside the request, unlike the read, update and delete
     * calls.
     */
    suspend fun performSubscription(
        context: Context,
        subscriptionRequest: SubscriptionRequest
    ): Result<Subscription>

    suspend fun performAnonymousSubscription(
        context: Context,
        subscriptionRequest: SubscriptionRequest
    ): Result<Subscription>

    suspend fun getSubscription(subscriptionId: String): Result<Subscription>

    /**
     * The anonymous variants need no session token, only the subscription id.
     */
    suspend fun getAnonymousSubscription(subscriptionId: String): Result<Subscription>

    /**
     * The phone argument is optional and defaults to null.
     */
    suspend fun getSubscriptions(phone: Phone? = null): Result<List<Subscription>>

    suspend fun updateSubscription(
        subscriptionId: String,
        subscriptionRequest: SubscriptionRequest
    ): Result<Subscription>

    /**
     * Deletion reports its outcome as a Boolean inside the Result, and has an anonymous
     * counterpart below.
     */
    suspend fun deleteSubscription(subscriptionId: String): Result<Boolean>

    suspend fun deleteAnonymousSubscription(subscriptionId: String): Result<Boolean>
}
