package se.obrotra.refillsdk

import android.app.Application
import fi.cyvalor.refill.android.R
import org.robolectric.RuntimeEnvironment
import se.obrotra.refillsdk.config.ApplicationConfig
import se.obrotra.refillsdk.config.EnvironmentConfig
import se.obrotra.refillsdk.config.LanguageConfig
import se.obrotra.refillsdk.config.SdkConfig
import se.obrotra.refillsdk.modules.refill.config.RefillConfig
import se.obrotra.refillsdk.modules.content.config.ContentConfig
import se.obrotra.refillsdk.modules.product.config.ProductConfig
import se.obrotra.refillsdk.modules.simregistration.config.SimRegistrationConfig
import standin.BackendStandIn

/**
 * Test support: a fresh stand-in state and RefillSdk built through its own init from the app's
 * resources, as the app's Application class builds it.
 */
object AppSdk {
    /**
     * These match the customer BackendStandIn holds after reset; every login in the tests relies
     * on them.
     */
    const val PHONE = "0401234567"
    const val PIN = "1234"

    /** The app configures no SIM registration; a test that needs it passes its own scheme. */
    fun init(language: LanguageConfig = LanguageConfig.ENGLISH, simScheme: String? = null): RefillSdk {
        BackendStandIn.start()
        // The reset runs on every init, so each test sees the same starting data whatever earlier
        // tests changed.
        BackendStandIn.reset()
        val app: Application = RuntimeEnvironment.getApplication()
        // The name is matched against the app's three environment resources; one that matches none
        // stops init with an error.
        val environment = when ("production") {
            app.getString(R.string.environment_test) -> EnvironmentConfig.TEST
            app.getString(R.string.environment_staging) -> EnvironmentConfig.STAGING
            app.getString(R.string.environment_production) -> EnvironmentConfig.PRODUCTION
            else -> error("Must be a valid environment")
        }
        val config = ApplicationConfig(app.getString(R.string.sdk_api_key), "com.example.topup", "4.3.6", 40306001,
            app.getString(R.string.company_name), environment, language, app.getString(R.string.country_code))
        val scheme = app.getString(R.string.payment_portal_callback)
        // Passing no simScheme leaves SIM registration unconfigured.
        RefillSdk.init(app, SdkConfig(config, RefillConfig(scheme), ContentConfig(), ProductConfig(),
            simScheme?.let { SimRegistrationConfig(it) }))
        // This is the instance that init just built, so the caller can reach its modules directly.
        return RefillSdk.instance
    }
}
