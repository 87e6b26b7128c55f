package se.obrotra.refillsdk.modules.refill.config

import se.obrotra.refillsdk.config.CompanyConfig
import se.obrotra.refillsdk.config.EnvironmentConfig
import se.obrotra.refillsdk.config.LanguageConfig
import se.obrotra.refillsdk.config.UrlLaunchModeMethod

/**
 * The configuration for the refill module.
 *
 * @property environment The environment to use for the module.
 * @property company The company to use for the module; its value is the company path segment of every REST call.
 * @property language The language to use in the payment portal.
 * @property intentFilterScheme Scheme used for the intent-filter. Must be registered and must be unique. Needed to handle deep links from the browser that launched the payment portal.
 * @property urlLaunchMethod Method that determines how the payment portal url in the browser is launched.
 * @property enableLog Enables logging of the refill module.
 * @property baseUrl Base url for the REST calls, derived from the provided [company].
 */
data class RefillModuleConfig internal constructor(
    val environment: EnvironmentConfig,
    val company: CompanyConfig,
    val language: LanguageConfig,
    val intentFilterScheme: String,
    val urlLaunchMethod: UrlLaunchModeMethod,
    val enableLog: Boolean = false
) {
    /**
     * The company's host, as for the content and product modules; the environment is sent only as
     * a header. The url ends with a slash so the relative REST paths can be appended.
     */
    val baseUrl: String
        get() = "https://" + company.getBaseUrlPrefix() + ".topupvendor.example/"
}
