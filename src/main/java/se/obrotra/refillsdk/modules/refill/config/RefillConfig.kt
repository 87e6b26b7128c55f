package se.obrotra.refillsdk.modules.refill.config

import se.obrotra.refillsdk.config.UrlLaunchModeMethod

/**
 * Configuration for the refill module.
 *
 * @property intentFilterScheme Scheme used for the intent-filter. Must be registered and must be unique. Used to handle deep links from the browser that launched the payment portal.
 * @property urlLaunchMethod Method that determines how the payment portal url is launched.
 * @property enableLog Enables logging of the refill module.
 */
data class RefillConfig @JvmOverloads constructor(
    val intentFilterScheme: String,
    val urlLaunchMethod: UrlLaunchModeMethod = UrlLaunchModeMethod.EMBEDDED,
    val enableLog: Boolean = false
)
