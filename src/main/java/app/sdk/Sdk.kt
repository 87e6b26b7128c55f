package app.sdk

import se.obrotra.refillsdk.RefillSdk
import se.obrotra.refillsdk.modules.refill.repository.RefillRepository
import se.obrotra.refillsdk.modules.refill.service.AgreementService
import se.obrotra.refillsdk.modules.refill.service.CustomerService
import se.obrotra.refillsdk.modules.refill.service.PhoneService
import se.obrotra.refillsdk.modules.refill.service.SubscriptionService

// The SDK as the screens, view models and their suspend jobs reach it; the receiver only names
// the caller.

fun Any.refillSdk(): RefillSdk = RefillSdk.instance

/**
 * Each helper reads RefillSdk.instance on every call, and nothing is cached here.
 */
fun Any.customerService(): CustomerService = RefillSdk.instance.refillModule.customerService

fun Any.phoneService(): PhoneService = RefillSdk.instance.refillModule.phoneService

fun Any.agreementService(): AgreementService = RefillSdk.instance.refillModule.agreementService

/**
 * This helper is internal, so only this module can reach it.
 */
internal fun Any.subscriptionService(): SubscriptionService = RefillSdk.instance.refillModule.subscriptionService

/** The session: the logged-in customer and its agreements. */
internal fun Any.session(): RefillRepository = RefillSdk.instance.refillModule.repository
