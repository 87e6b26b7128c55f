/*
 * Combines the required application settings with an optional config for each feature module, each
 * null unless supplied.
 */
package se.obrotra.refillsdk.config

import se.obrotra.refillsdk.modules.simregistration.config.SimRegistrationConfig
import se.obrotra.refillsdk.modules.refill.config.RefillConfig
import se.obrotra.refillsdk.modules.content.config.ContentConfig
import se.obrotra.refillsdk.modules.product.config.ProductConfig

data class SdkConfig @JvmOverloads constructor(
    val applicationConfig: ApplicationConfig,
    val refillConfig: RefillConfig? = null,
    val contentConfig: ContentConfig? = null,
    val productConfig: ProductConfig? = null,
    val simRegistrationConfig: SimRegistrationConfig? = null,
)
