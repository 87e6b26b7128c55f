package se.obrotra.refillsdk.config

import se.obrotra.refillsdk.modules.simregistration.config.SimRegistrationConfig
import se.obrotra.refillsdk.modules.refill.config.RefillConfig
import content.ContentConfig
import product.ProductConfig

/**
 * Only applicationConfig is required; each module config left null stays unset, since no default
 * instance is supplied here.
 */
data class SdkConfig @JvmOverloads constructor(
    val applicationConfig: ApplicationConfig,
    val refillConfig: RefillConfig? = null,
    val contentConfig: ContentConfig? = null,
    val productConfig: ProductConfig? = null,
    val simRegistrationConfig: SimRegistrationConfig? = null,
)
