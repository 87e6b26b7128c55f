/*
 * Drives the customer's account calls in the refill module against BackendStandIn: requesting and
 * changing a PIN, registering, reading, editing and deleting the customer, and the student check.
 * setUp rebuilds everything through AppSdk.init before each test. Most tests then log in with the
 * default phone and PIN through the login helper. Results are read by casting Result to Success or
 * Failure, so an unexpected outcome ends the test with a ClassCastException rather than an
 * assertion message.
 */
package se.obrotra.refillsdk

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import se.obrotra.refillsdk.modules.refill.entity.schema.CustomerMutable
import standin.BackendStandIn

/** The customer's own jobs through RefillSdk: PIN, registration, the customer record, student check. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * A getter, not a stored value, so each use reads the RefillSdk instance that the latest
     * AppSdk.init built.
     */
    private val refill get() = RefillSdk.instance.refillModule

    @Before
    fun setUp() {
        // Resets BackendStandIn and rebuilds RefillSdk, so the PIN changes, registrations and
        // deletions of one test do not carry into the next.
        AppSdk.init()
    }

    /**
     * Casts straight to Success and Customer, so a refused login fails here; callers use it only
     * where the login must pass.
     */
    private suspend fun login(phone: String = AppSdk.PHONE, pin: String = AppSdk.PIN): Customer =
        (refill.authenticationService.login(phone, pin) as Result.Success<*>).body as Customer

    @Test
    fun requestsANewPinAndChangesIt() = runBlocking {
        assertTrue(refill.authenticationService.requestPassword(AppSdk.PHONE, "alex@mail.example") is Result.Success<*>)
        // The PIN requested above is read back from BackendStandIn; the !! fails the test if no
        // temporary PIN was recorded for this phone.
        val temporaryPin = BackendStandIn.lastTemporaryPin(AppSdk.PHONE)!!
        // A temporary PIN opens a session but flags passwordUpdateRequired, which updatePassword
        // below must clear.
        assertTrue(login(pin = temporaryPin).passwordUpdateRequired)

        val changed = (refill.authenticationService.updatePassword(temporaryPin, "4321") as Result.Success<*>).body as Customer
        assertFalse(changed.passwordUpdateRequired)
        assertEquals(Result.Success(true), refill.authenticationService.validatePassword("4321"))
        // After the change the old temporary PIN no longer validates, and its failure is OTHER
        // rather than UNAUTHORIZED.
        assertEquals(ErrorType.OTHER, (refill.authenticationService.validatePassword(temporaryPin) as Result.Failure).errorType)

        // Logging out first lets the next login show that the new PIN alone opens a fresh session.
        refill.authenticationService.logout()
        assertNotNull(login(pin = "4321").sessionToken)
    }

    @Test
    fun registersACustomer() = runBlocking {
        val newcomer = CustomerMutable("0451112222", null, "0451112222", "Sam", "sam@mail.example", null, null, 3, 4)
        val customer = (refill.authenticationService.register(newcomer) as Result.Success<*>).body as Customer
        assertEquals("0451112222", customer.phoneNumber)
        // Registration also stores the new customer in the repository.
        assertEquals(customer.id, refill.repository.customer?.id)

        // A newly registered number gets a temporary PIN, and logging in with it returns the name
        // given at registration.
        assertEquals("Sam", login("0451112222", BackendStandIn.lastTemporaryPin("0451112222")!!).name)
    }

    @Test
    fun getsUpdatesAndDeletesTheCustomer() = runBlocking {
        val id = login().id
        val fetched = (refill.customerService.getCustomer(id) as Result.Success<*>).body as Customer
        assertEquals("Alex Example", fetched.name)

        // Only the email of the fetched customer's mutable form is changed before it is sent.
        val edit = fetched.customerMutable.apply { email = "alex@new.example" }
        val updated = (refill.customerService.updateCustomer(edit) as Result.Success<*>).body as Customer
        assertEquals("alex@new.example", updated.email)
        // updateCustomer refreshes the stored customer as well as returning the new body.
        assertEquals("alex@new.example", refill.repository.customer?.email)

        assertEquals(Result.Success(true), refill.customerService.deleteCustomer(id))
        // Deletion clears the stored customer entirely, not only its session.
        assertNull(refill.repository.customer)
        assertEquals(ErrorType.UNAUTHORIZED, (refill.authenticationService.login(AppSdk.PHONE, AppSdk.PIN) as Result.Failure).errorType)
    }

    @Test
    fun validatesAStudent() = runBlocking {
        // The outcome depends only on the number passed: against BackendStandIn's data the first
        // is accepted as a student and the second is not.
        assertEquals(Result.Success(true), refill.customerService.validateStudent("199001011234"))
        assertEquals(Result.Success(false), refill.customerService.validateStudent("198501011234"))
    }
}
