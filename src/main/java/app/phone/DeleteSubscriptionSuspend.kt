package app.phone

import app.extensions.subscriptionService
import kotlin.coroutines.Continuation

/**
 * With no subscription set, an empty id is passed to the service.
 */
suspend fun ElmeLinFragment.deleteSubscriptionSuspend() =
    subscriptionService.deleteSubscription(subscription?.id ?: "")

/** The deletion as the call block the Java listeners launch (Extensions.launchAll). */
class DeleteSubscriptionSuspend(
    private val fragment: ElmeLinFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any {
    override suspend fun invoke(): Any = fragment.deleteSubscriptionSuspend()
}
