package se.obrotra.refillsdk.modules.simregistration.config

import se.obrotra.refillsdk.common.Util
import se.obrotra.refillsdk.config.UrlLaunchModeMethod

/**
 * Configuration for the SIM registration module.
 *
 * @property intentFilterScheme Scheme used for the intent-filter. Must be registered and must be unique. Used to handle deep links from the browser that launched the portal.
 * @property urlLaunchMethod Method that determines how the registration url is launched.
 * @property enableLog Enables logging of the SIM registration module.
 */
data class SimRegistrationConfig internal constructor(
    val intentFilterScheme: String,
    val urlLaunchMethod: UrlLaunchModeMethod = UrlLaunchModeMethod.EMBEDDED,
    val enableLog: Boolean = false
) {
    /**
     * Runs on every construction, including copy(), so no instance can exist whose scheme failed
     * Util.verifyIntentFilterScheme; any error it raises surfaces from the constructor.
     */
    init {
        Util.verifyIntentFilterScheme(intentFilterScheme)
    }
}
