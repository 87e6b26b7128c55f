/*
 * Covers the agreement, receipt and rewards services for the customer logged in by setUp. The
 * tests approve pending agreements, send a receipt, mark an event read, and read vouchers, the
 * invite code and bonus statuses. Results are compared as whole Result values or cast to Success.
 * The repository is checked where a service also stores what it fetched.
 */
package se.obrotra.refillsdk

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.schema.Agreement
import se.obrotra.refillsdk.modules.refill.entity.schema.Event
import se.obrotra.refillsdk.modules.refill.entity.schema.Invite
import se.obrotra.refillsdk.modules.refill.entity.schema.Voucher
import standin.BackendStandIn

/** Terms, receipts and rewards through RefillSdk for the logged-in customer. */
@RunWith(RobolectricTestRunner::class)
class RewardsAndTermsTest {
    private val refill get() = RefillSdk.instance.refillModule

    @Before
    fun setUp() = runBlocking {
        AppSdk.init()
        refill.authenticationService.login(AppSdk.PHONE, AppSdk.PIN)
        // Ending with Unit keeps the @Before method returning nothing, as JUnit requires.
        Unit
    }

    /**
     * Casts to Success, so a failed fetch ends the test with a ClassCastException.
     */
    private suspend fun agreements() =
        ((refill.agreementService.getAgreements() as Result.Success<*>).body as List<*>).map { it as Agreement }

    @Test
    fun listsAndApprovesAgreements() = runBlocking {
        val pending = agreements().filter { it.needsApproval == true }
        // Exactly one agreement in the seeded data needs approval.
        assertEquals(listOf("_1.0_PrivacyText"), pending.map { it.contentServiceValue })

        assertEquals(Result.Success("All agreements approved"), refill.agreementService.approveAgreements(pending))
        // Approval updates the stored agreements, so the one approved no longer needs approval.
        assertEquals(listOf(false), refill.repository.agreements.map { it.needsApproval })
        assertEquals(emptyList<Agreement>(), agreements()) // none left to approve
    }

    @Test
    fun sendsAReceipt() = runBlocking {
        assertEquals(Result.Success("Receipt sent"), refill.receiptService.sendReceipt("R5001", "alex@mail.example"))
        // BackendStandIn records each receipt as its id and address joined by a space.
        assertEquals(listOf("R5001 alex@mail.example"), BackendStandIn.sentReceipts())
    }

    @Test
    fun readsEventsAndKeepsTheReadMark() = runBlocking {
        val rewards = refill.rewardsService
        val events = (rewards.getEvents() as Result.Success<*>).body as List<*>
        assertEquals(listOf(Event("E1", false), Event("E2", true)), events)

        // The read mark is kept by the server, so a fresh getEvents returns E1 as read.
        rewards.setEventRead("E1", true)
        assertEquals(listOf(Event("E1", true), Event("E2", true)), (rewards.getEvents() as Result.Success<*>).body)
    }

    @Test
    fun readsVouchersInviteCodeAndBonusStatuses() = runBlocking {
        val rewards = refill.rewardsService
        val vouchers = (rewards.getVouchers() as Result.Success<*>).body as List<*>
        assertEquals(listOf("DATA20", "POINTS2X"), vouchers.map { (it as Voucher).properties?.code })
        assertEquals(Result.Success(Invite("ALEX-7Q2F")), rewards.getInvite())
        assertEquals(Result.Success(listOf("BONUS_LEVEL_1", "DOUBLE_POINTS_WEEKEND")), rewards.getBonusStatuses())
        // getVouchers also stores the same list in the repository.
        assertEquals(vouchers, refill.repository.vouchers)
    }
}
