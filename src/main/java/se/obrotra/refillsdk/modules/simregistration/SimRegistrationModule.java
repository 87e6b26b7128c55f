/*
 * Groups the SIM registration parts behind one object and forwards app intents and resume events
 * to the portal handler. The config-only constructor passes mask 0x1E to the defaulting
 * constructor. That constructor builds each part whose mask bit is set, keeps the given part
 * otherwise, and then routes the results through the checking constructor. Only the repository and
 * service are exposed. The status API is not kept as a field; it only feeds the default service.
 */
package se.obrotra.refillsdk.modules.simregistration;

import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.coroutine.ApiClient;

import runtime.NullChecks;

import se.obrotra.refillsdk.modules.simregistration.api.SimStatusApi;
import se.obrotra.refillsdk.modules.simregistration.config.SimRegistrationModuleConfig;
import se.obrotra.refillsdk.modules.simregistration.portal.SimRegistrationPortalHandler;
import se.obrotra.refillsdk.modules.simregistration.portal.SimRegistrationPortalHandlerImpl;
import se.obrotra.refillsdk.modules.simregistration.repository.SimRegistrationRepository;
import se.obrotra.refillsdk.modules.simregistration.service.SimRegistrationService;
import se.obrotra.refillsdk.modules.simregistration.service.SimRegistrationServiceImpl;

public final class SimRegistrationModule {
    private final SimRegistrationRepository repository;
    private final SimRegistrationService service;
    private final SimRegistrationPortalHandler portalHandler;

    /**
     * Checks every argument by name with NullChecks before storing anything. Config and API are
     * checked here but not kept.
     */
    public SimRegistrationModule(
            SimRegistrationModuleConfig config,
            SimStatusApi api,
            SimRegistrationPortalHandler portalHandler,
            SimRegistrationRepository repository,
            SimRegistrationService service
    ) {
        NullChecks.checkNotNullParameter("config", config);
        NullChecks.checkNotNullParameter("api", api);
        NullChecks.checkNotNullParameter("portalHandler", portalHandler);
        NullChecks.checkNotNullParameter("repository", repository);
        NullChecks.checkNotNullParameter("service", service);
        this.portalHandler = portalHandler;
        this.repository = repository;
        this.service = service;
    }

    /**
     * Builds the status API, portal handler, repository and service from the config, as RefillSdk
     * does.
     */
    public SimRegistrationModule(SimRegistrationModuleConfig config) {
        // 0x1E is 2 + 4 + 8 + 0x10, so API, portal handler, repository and service are all built
        // from config. Bit 1 is never tested.
        this(config, null, null, null, null, 0x1E, null);
    }

    public SimRegistrationModule(
            SimRegistrationModuleConfig config,
            SimStatusApi api,
            SimRegistrationPortalHandler portalHandler,
            SimRegistrationRepository simRegistrationRepository,
            SimRegistrationService service,
            int mask,
            DefaultConstructorMarker marker
    ) {
        SimStatusApi resolvedApi;
        SimRegistrationPortalHandler resolvedPortalHandler;

        // Bit 2: the API comes from a Retrofit client built for the config's base URL.
        if ((mask & 2) != 0) {
            resolvedApi = ApiClient.createRetrofit(config.getBaseUrl()).create(SimStatusApi.class);
        } else {
            resolvedApi = api;
        }
        // Bit 4: a default portal handler takes six settings from config.
        if ((mask & 4) != 0) {
            resolvedPortalHandler = new SimRegistrationPortalHandlerImpl(
                    config.getEnvironment(),
                    config.getCompany(),
                    config.getLanguage(),
                    config.getIntentFilterScheme(),
                    config.getUrlLaunchMethod(),
                    config.getEnableLog()
            );
        } else {
            resolvedPortalHandler = portalHandler;
        }
        SimRegistrationRepository resolvedRepository = simRegistrationRepository;
        // Bit 8: a new repository made with no arguments.
        if ((mask & 8) != 0) {
            resolvedRepository = new SimRegistrationRepository();
        }
        SimRegistrationService resolvedService;
        // Bit 0x10: the default service is wired from the resolved handler, API and repository, so
        // these three must be settled first. With mask 0x10 alone, the service is built from the
        // caller's own three parts.
        if ((mask & 0x10) != 0) {
            resolvedService = new SimRegistrationServiceImpl(
                    config,
                    resolvedPortalHandler,
                    resolvedApi,
                    resolvedRepository
            );
        } else {
            resolvedService = service;
        }
        // this(...) must come first in Java, so the resolved arguments go through the checking
        // constructor and its fields are taken over.
        SimRegistrationModule resolved = new SimRegistrationModule(config,
                resolvedApi,
                resolvedPortalHandler,
                resolvedRepository,
                resolvedService
        );
        // Copying from the temporary instance keeps this object's fields exactly as the checking
        // constructor set them. If a mask bit is clear and its argument is null, that null reaches
        // the check.
        this.portalHandler = resolved.portalHandler;
        this.repository = resolved.repository;
        this.service = resolved.service;
    }

    public final SimRegistrationRepository getRepository() {
        return this.repository;
    }

    public final SimRegistrationService getService() {
        return this.service;
    }

    /**
     * Checks that the intent is not null, then returns the portal handler's answer for it
     * unchanged.
     */
    public final boolean onNewIntent(Intent intent) {
        NullChecks.checkNotNullParameter("intent", intent);
        return portalHandler.onNewIntent(intent);
    }

    /**
     * Forwards the app's resume event to the portal handler and does nothing else.
     */
    public final void onResumedAppLifecycle() {
        portalHandler.onResumedAppLifecycle();
    }
}
