package se.obrotra.refillsdk

import android.app.Application
import fi.cyvalor.refill.android.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import se.obrotra.refillsdk.config.ApplicationConfig
import se.obrotra.refillsdk.config.EnvironmentConfig
import se.obrotra.refillsdk.config.LanguageConfig
import se.obrotra.refillsdk.config.SdkConfig
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.config.RefillConfig
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer
import standin.BackendStandIn

/** Logging in and out through RefillSdk, built from the app's resources as its Application class does. */
@RunWith(RobolectricTestRunner::class)
class RefillSdkLoginTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        val app: Application = RuntimeEnvironment.getApplication()
        val environment = when ("production") {
            app.getString(R.string.environment_test) -> EnvironmentConfig.TEST
            app.getString(R.string.environment_staging) -> EnvironmentConfig.STAGING
            app.getString(R.string.environment_production) -> EnvironmentConfig.PRODUCTION
            else -> error("Must be a valid environment")
        }
        val config = ApplicationConfig(app.getString(R.string.sdk_api_key), "com.example.topup", "4.3.6", 40306001,
            app.getString(R.string.company_name), environment, LanguageConfig.ENGLISH, app.getString(R.string.country_code))
        RefillSdk.init(app, SdkConfig(config, RefillConfig(app.getString(R.string.payment_portal_callback))))
    }

    @Test
    fun logsInAndOut() = runBlocking {
        val refill = RefillSdk.instance.refillModule
        val login = refill.authenticationService.login("0401234567", "1234")
        val customer = (login as Result.Success<*>).body as Customer
        assertNotNull(customer.sessionToken)
        assertEquals(customer.sessionToken, refill.repository.customer?.sessionToken)

        assertTrue(refill.customerService.getCustomer(customer.id) is Result.Success<*>)

        assertTrue(refill.authenticationService.logout() is Result.Success<*>)
        assertNull(refill.repository.customer?.sessionToken)
        assertEquals(ErrorType.UNAUTHORIZED, (refill.customerService.getCustomer(customer.id) as Result.Failure).errorType)
    }

    @Test
    fun wrongPinIsRefused() = runBlocking {
        val refill = RefillSdk.instance.refillModule
        val failure = refill.authenticationService.login("0401234567", "9999") as Result.Failure
        assertEquals(ErrorType.UNAUTHORIZED, failure.errorType)
        assertEquals(401, failure.errorCode)
        assertNull(refill.repository.customer)
    }
}
