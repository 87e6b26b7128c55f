/*
 * Checks login and logout against BackendStandIn, the refusal of a wrong PIN, and the hash of
 * HeaderConfig when the device id is null. setUp rebuilds the SDK before each test, so every test
 * starts logged out.
 */
package se.obrotra.refillsdk

import app.coroutine.HeaderConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer

/** Logging in and out through RefillSdk, built from the app's resources as its Application class does. */
@RunWith(RobolectricTestRunner::class)
class RefillSdkLoginTest {

    @Before
    fun setUp() {
        AppSdk.init()
    }

    @Test
    fun logsInAndOut() = runBlocking {
        val refill = RefillSdk.instance.refillModule
        val login = refill.authenticationService.login(AppSdk.PHONE, AppSdk.PIN)
        val customer = (login as Result.Success<*>).body as Customer
        assertNotNull(customer.sessionToken)
        // Login stores the customer with its token in the repository, and later calls rely on that
        // token.
        assertEquals(customer.sessionToken, refill.repository.customer?.sessionToken)

        assertTrue(refill.customerService.getCustomer(customer.id) is Result.Success<*>)

        assertTrue(refill.authenticationService.logout() is Result.Success<*>)
        // After logout no session token remains, and the same request is then refused as
        // UNAUTHORIZED.
        assertNull(refill.repository.customer?.sessionToken)
        assertEquals(ErrorType.UNAUTHORIZED, (refill.customerService.getCustomer(customer.id) as Result.Failure).errorType)
    }

    @Test
    fun wrongPinIsRefused() = runBlocking {
        val refill = RefillSdk.instance.refillModule
        val failure = refill.authenticationService.login(AppSdk.PHONE, "9999") as Result.Failure
        assertEquals(ErrorType.UNAUTHORIZED, failure.errorType)
        assertEquals(401, failure.errorCode)
        // A refused login leaves no customer stored at all.
        assertNull(refill.repository.customer)
    }

    @Test
    fun headersWithoutADeviceIdHashLikeEqualOnes() {
        // Builds a separate instance on each call with equal values and a null last argument.
        fun headers() = HeaderConfig("key", "app", 1, "1.0", "company", "test", "FI", "fi", null)
        // Two equal instances must hash alike even when that argument is null.
        assertEquals(headers().hashCode(), headers().hashCode())
    }
}
