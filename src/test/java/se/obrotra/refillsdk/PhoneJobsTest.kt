/*
 * Exercises the phone service for the logged-in default customer. It covers adding a phone,
 * fetching it with orders and subscriptions, listing, renaming and deleting phones, and reading a
 * number's mobile type. setUp rebuilds the SDK and logs in, so each test starts with the seeded
 * phones. Assertions check both the returned bodies and the customer stored in the repository.
 */
package se.obrotra.refillsdk

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.enum_.MobileType
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone
import se.obrotra.refillsdk.modules.refill.entity.schema.PhoneNumberType

/** Managing the customer's phone numbers through RefillSdk, as the app's number screens do. */
@RunWith(RobolectricTestRunner::class)
class PhoneJobsTest {
    private val refill get() = RefillSdk.instance.refillModule
    /**
     * Getters, so each test reads the services of the SDK its own setUp built.
     */
    private val phones get() = refill.phoneService

    @Before
    fun setUp() = runBlocking {
        AppSdk.init()
        refill.authenticationService.login(AppSdk.PHONE, AppSdk.PIN)
        // Ending with Unit keeps the @Before method returning nothing, as JUnit requires.
        Unit
    }

    @Test
    fun addsGetsListsUpdatesAndDeletesAPhone() = runBlocking {
        // The app adds with a refetch of the phone together with its orders and subscriptions
        val added = (phones.addPhone("0451112222", "Work", true) as Result.Success<*>).body as Phone
        assertEquals("Work", added.alias)
        // A newly added phone has an empty subscriptions list rather than null.
        assertEquals(listOf<Any>(), added.subscriptions)

        // Passing true fetches phone 2001 with its orders and its single subscription.
        val seeded = (phones.getPhone("2001", true) as Result.Success<*>).body as Phone
        assertTrue(seeded.orders!!.isNotEmpty())
        assertEquals("2001", seeded.subscriptions!!.single().phoneId)

        val listed = (phones.getPhonesForCustomer(false) as Result.Success<*>).body as List<*>
        // The listing shows the new number after the two seeded ones.
        assertEquals(listOf("0401234567", "0409876543", "0451112222"), listed.map { (it as Phone).phoneNumber })

        val renamed = (phones.updatePhone(added.id, "0451112222", "Office") as Result.Success<*>).body as Phone
        assertEquals("Office", renamed.alias)
        // updatePhone also renames the phone held by the stored customer.
        assertEquals("Office", refill.repository.customer!!.getPhoneById(added.id)!!.alias)

        assertTrue(phones.deletePhone(added.id) is Result.Success<*>)
        // Deletion removes the phone from the stored customer, and the server lists two phones
        // again.
        assertFalse(refill.repository.customer!!.phones!!.any { it.id == added.id })
        assertEquals(2, ((phones.getPhonesForCustomer(false) as Result.Success<*>).body as List<*>).size)
    }

    @Test
    fun readsMobileInformation() = runBlocking {
        val type = (phones.getPhoneNumberType("0409876543") as Result.Success<*>).body as PhoneNumberType
        // The second seeded number reads as a prepaid broadband number.
        assertEquals(MobileType.BROADBAND, type.mobileTypeValue)
        assertTrue(type.isPrepaid)
    }
}
