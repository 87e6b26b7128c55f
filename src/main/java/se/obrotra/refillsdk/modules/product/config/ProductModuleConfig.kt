package se.obrotra.refillsdk.modules.product.config

import se.obrotra.refillsdk.config.CompanyConfig

/**
 * The configuration for the product module.
 *
 * @property company The company to fetch catalogs for; it also gives the PMS host prefix.
 * @property debug Enables logging of the product module.
 */
data class ProductModuleConfig internal constructor(
    val company: CompanyConfig,
    val debug: Boolean = false
)
