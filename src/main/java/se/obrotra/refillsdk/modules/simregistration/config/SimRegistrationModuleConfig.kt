package se.obrotra.refillsdk.modules.simregistration.config

import se.obrotra.refillsdk.config.CompanyConfig
import se.obrotra.refillsdk.config.EnvironmentConfig
import se.obrotra.refillsdk.config.LanguageConfig
import se.obrotra.refillsdk.config.UrlLaunchModeMethod

/**
 * The configuration for the SIM registration module.
 *
 * @property environment The environment to use for the module.
 * @property company The company to use for the module.
 * @property language The language to use in the portal.
 * @property intentFilterScheme Scheme used for the intent-filter. Must be registered and must be unique. Needed to handle deep links from the browser that launched the portal.
 * @property urlLaunchMethod Method that determines how the registration url in the browser is launched.
 * @property enableLog Enables logging of the SIM registration module.
 * @property baseUrl Base url for the REST calls, derived from the provided [environment].
 */
data class SimRegistrationModuleConfig internal constructor(
    val environment: EnvironmentConfig,
    val company: CompanyConfig,
    val language: LanguageConfig,
    val intentFilterScheme: String,
    val urlLaunchMethod: UrlLaunchModeMethod,
    val enableLog: Boolean = false
) {
    /**
     * Recomputed on each read from environment, so a copy() with another environment always yields
     * the matching base url; every url ends with a slash so relative REST paths can be appended.
     */
    val baseUrl: String
        get() = when (environment) {
            // The when is exhaustive over EnvironmentConfig without an else, so adding an
            // environment value fails compilation here until a url is given for it.
            EnvironmentConfig.TEST -> "https://test.simstatus.example/statusservice/"
            EnvironmentConfig.STAGING -> "https://staging.simstatus.example/statusservice/"
            EnvironmentConfig.PRODUCTION -> "https://simstatus.example/statusservice/"
        }
}
