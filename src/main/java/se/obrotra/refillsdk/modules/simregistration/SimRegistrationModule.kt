package se.obrotra.refillsdk.modules.simregistration

import android.content.Intent

import app.coroutine.ApiClient

import se.obrotra.refillsdk.modules.simregistration.api.SimStatusApi
import se.obrotra.refillsdk.modules.simregistration.config.SimRegistrationModuleConfig
import se.obrotra.refillsdk.modules.simregistration.portal.SimRegistrationPortalHandler
import se.obrotra.refillsdk.modules.simregistration.portal.SimRegistrationPortalHandlerImpl
import se.obrotra.refillsdk.modules.simregistration.repository.SimRegistrationRepository
import se.obrotra.refillsdk.modules.simregistration.service.SimRegistrationService
import se.obrotra.refillsdk.modules.simregistration.service.SimRegistrationServiceImpl

/**
 * Wires up SIM registration: holds the portal handler, repository and service, and forwards
 * intents and resume events to the portal handler.
 *
 * Every dependency must be non-null; config and api are checked even though only the other three
 * are stored. Each omitted argument gets a default built here.
 */
class SimRegistrationModule(
    config: SimRegistrationModuleConfig,
    // By default the status API is built from the config base URL.
    api: SimStatusApi = ApiClient.createRetrofit(config.baseUrl).create(SimStatusApi::class.java),
    // By default the portal handler is built from config values.
    private val portalHandler: SimRegistrationPortalHandler = SimRegistrationPortalHandlerImpl(
        config.environment,
        config.company,
        config.language,
        config.intentFilterScheme,
        config.urlLaunchMethod,
        config.enableLog
    ),
    // By default an empty repository is created.
    val repository: SimRegistrationRepository = SimRegistrationRepository(),
    // The default service is built last, because it needs the resolved handler, API and
    // repository, which may be defaults built above.
    val service: SimRegistrationService = SimRegistrationServiceImpl(
        config,
        portalHandler,
        api,
        repository
    )
) {
    /**
     * Returns whatever the portal handler reports for the intent; the intent must be non-null.
     */
    internal fun onNewIntent(intent: Intent): Boolean {
        return portalHandler.onNewIntent(intent)
    }

    internal fun onResumedAppLifecycle() {
        portalHandler.onResumedAppLifecycle()
    }
}
