package app.refill

import se.obrotra.refillsdk.RefillSdk
import kotlin.coroutines.Continuation

/**
 * The block SessionViewModel.login launches: the product catalogs for the number (its result goes
 * to CallbackDispatcher's catalog case).
 */
class LoginCoroutine(
    private val viewModel: SessionViewModel,
    private val id: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any {
    /**
     * The SDK's result is returned as is, and the caller tells success from failure.
     */
    override suspend fun invoke(): Any = RefillSdk.instance.productModule.service.getCatalogs()
}
