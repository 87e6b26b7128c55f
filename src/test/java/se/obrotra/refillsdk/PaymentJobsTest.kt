/*
 * Runs the payment flows of the order, subscription and card registration services inside
 * withPortal. PaymentPortalStandIn answers each portal launch and BackendStandIn serves the data.
 * setUp rebuilds the SDK, sets the portal to answer not paid, and logs in. A test that needs a
 * payment switches answerPaid to true first; a test that leaves it unset gets the cancelled path.
 * Two tests check how SubscriptionRequest formats nextTopupDate under a foreign default locale or
 * time zone, restoring the default in finally.
 */
package se.obrotra.refillsdk

import android.content.Intent
import android.net.Uri
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.enum_.PaymentMethod
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer
import se.obrotra.refillsdk.modules.refill.entity.schema.Order
import se.obrotra.refillsdk.modules.refill.entity.schema.OrderRequest
import se.obrotra.refillsdk.modules.refill.entity.schema.OrderStatus
import se.obrotra.refillsdk.modules.refill.entity.schema.RewardOrderStatus
import se.obrotra.refillsdk.modules.refill.entity.schema.Subscription
import se.obrotra.refillsdk.modules.refill.entity.schema.SubscriptionRequest
import standin.BackendStandIn
import standin.PaymentPortalStandIn

/** The jobs that pay through the payment portal, through RefillSdk against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {
    /**
     * Set by setUp from the login, so it holds the phones and points balance as they were at
     * login.
     */
    private lateinit var customer: Customer
    private val refill get() = RefillSdk.instance.refillModule
    /**
     * One top-up request for the logged-in phone, shared by several tests.
     */
    private val topUp = OrderRequest(AppSdk.PHONE, "REF-TOPUP-10")

    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.body() = (this as Result.Success<*>).body as T

    @Before
    fun setUp() = runBlocking {
        AppSdk.init()
        // The default answer is not paid; topUpCancelledInThePortal relies on it without setting
        // anything.
        PaymentPortalStandIn.answerPaid(false)
        customer = refill.authenticationService.login(AppSdk.PHONE, AppSdk.PIN).body()
    }

    @Test
    fun topUpByCardPaidThenOrderHistoryAndOrder() = runBlocking {
        PaymentPortalStandIn.answerPaid(true)
        // withPortal runs the job with an activity and hands each portal launch to
        // PaymentPortalStandIn.answer.
        val status: OrderStatus = withPortal(PaymentPortalStandIn::answer) {
            refill.orderService.performOrder(it, topUp, PaymentMethod.PAYMENT_CARD)
        }.body()
        assertTrue(status.finished && status.success)
        // The portal URL's action query parameter marks this payment as a top-up.
        assertEquals("topup", PaymentPortalStandIn.lastUrl()!!.getQueryParameter("action"))

        // The order just paid must head the history of the logged-in phone with id 2001.
        val orders: List<Order> = refill.orderService.getOrders(customer.phones!!.first { it.id == "2001" }).body()
        assertEquals(status.refillOrderId, orders.first().id)
        val order: Order = refill.orderService.getOrder(status.refillOrderId).body()
        assertEquals(true, order.success)
    }

    @Test
    fun topUpCancelledInThePortal() {
        // Not wrapped in runBlocking: withPortal blocks this thread itself while it idles the main
        // looper.
        val failure = withPortal(PaymentPortalStandIn::answer) {
            refill.orderService.performOrder(it, topUp, PaymentMethod.PAYMENT_CARD)
        } as Result.Failure
        assertEquals(ErrorType.CANCELLED_BY_USER, failure.errorType)
        // the order history lists the cancelled order unless only the active ones are asked for
        val phone = customer.phones!!.first { it.id == "2001" }
        runBlocking {
            // The full history starts with the cancelled order, whose success is false; onlyActive
            // leaves only successful orders.
            assertEquals(false, refill.orderService.getOrders(phone).body<List<Order>>().first().success)
            assertTrue(refill.orderService.getOrders(phone, onlyActive = true).body<List<Order>>().all { it.success == true })
        }
    }

    @Test
    fun swishTopUpPollsTheStatusUntilFinished() {
        PaymentPortalStandIn.answerPaid(true)
        // With SWISH the SDK polls the order status, and the assertion below requires at least two
        // status requests for this payment order.
        val status: OrderStatus = withPortal(PaymentPortalStandIn::answer) {
            refill.orderService.performOrder(it, topUp, PaymentMethod.SWISH)
        }.body()
        assertTrue(status.finished && status.success)
        assertTrue(BackendStandIn.requests().count { "/orders/status/${status.paymentOrderId}" in it } >= 2)
    }

    @Test
    fun rewardOrderPaidWithPoints() = runBlocking {
        // Paid with points rather than through the portal, so no withPortal is needed.
        val status: RewardOrderStatus = refill.orderService.performRewardOrder(AppSdk.PHONE, 900).body()
        assertTrue(status.finished && status.success)
        // The balance is read again from the server and must be 500 below its value at login.
        assertEquals(customer.pointsBalance - 500, refill.customerService.getCustomer(customer.id).body<Customer>().pointsBalance)
    }

    @Test
    fun subscriptionCreatedGotUpdatedDeleted() = runBlocking {
        val service = refill.subscriptionService
        PaymentPortalStandIn.answerPaid(true)
        val created: Subscription = withPortal(PaymentPortalStandIn::answer) {
            service.performSubscription(it, SubscriptionRequest("0409876543", "REF-TOPUP-10", topupAmount = null))
        }.body()
        assertEquals(true, created.paymentVerified)
        assertEquals(created, service.getSubscription(created.id).body())

        val updated: Subscription = service.updateSubscription(created.id,
            SubscriptionRequest("0409876543", "REF-TOPUP-20", topupAmount = null)).body()
        // Switching the product reference to REF-TOPUP-20 changes the amount to 20.
        assertEquals(20f, updated.amount)
        assertEquals(true, service.deleteSubscription(created.id).body())
        // After deletion the lookup fails with the HTTP code 404.
        assertEquals(404, (service.getSubscription(created.id) as Result.Failure).errorCode)
    }

    @Test
    fun aSubscriptionThePortalCallsPaidButTheServerHasNotVerifiedFails() {
        // Skips PaymentPortalStandIn. The return intent is built from the launch's callback query
        // parameter with success appended, and both subscription calls must still fail.
        val unverified = { launched: Intent -> Intent(Intent.ACTION_VIEW, Uri.parse(launched.data!!.getQueryParameter("callback") + "success")) }
        val service = refill.subscriptionService
        assertTrue(withPortal(unverified) { service.performSubscription(it, SubscriptionRequest("0409876543", "REF-TOPUP-10", topupAmount = null)) } is Result.Failure)
        // Logging out lets the same check run on the anonymous path.
        runBlocking { refill.authenticationService.logout() }
        assertTrue(withPortal(unverified) { service.performAnonymousSubscription(it, SubscriptionRequest("0451112222", "REF-TOPUP-10", topupAmount = null)) } is Result.Failure)
    }

    @Test
    fun theNextTopUpDateIsSentInTheDigitsTheBackendReadsWhateverTheDeviceLanguage() {
        val previous = Locale.getDefault()
        // A default locale with digits of its own; the date must still come out in the digits
        // asserted below.
        Locale.setDefault(Locale("fa"))
        try {
            // GregorianCalendar counts months from 0, so 11 is December, giving 2026-12-24.
            assertEquals("2026-12-24", SubscriptionRequest("0409876543", "REF-TOPUP-10", GregorianCalendar(2026, 11, 24).time, null).nextTopupDate)
        } finally {
            Locale.setDefault(previous)
        }
    }

    @Test
    fun anAutomaticTopUpKeepsItsNextDateOnADeviceWestOfUtc() {
        val previous = TimeZone.getDefault()
        // A zone behind UTC, where formatting the renewal date locally must not shift it to
        // another day.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val subscription: Subscription = runBlocking { refill.subscriptionService.getSubscription("S7001") }.body()
            // The renewal date of S7001 from the seeded data must format as 2030-02-01 in this
            // zone too.
            assertEquals("2030-02-01", SubscriptionRequest("0401234567", "REF-TOPUP-10", subscription.nextRenewalDate!!, null).nextTopupDate)
        } finally {
            TimeZone.setDefault(previous)
        }
    }

    @Test
    fun anonymousSubscriptionCreatedGotDeleted() = runBlocking {
        // Logged out, so the anonymous calls run without a session.
        refill.authenticationService.logout()
        val service = refill.subscriptionService
        PaymentPortalStandIn.answerPaid(true)
        val created: Subscription = withPortal(PaymentPortalStandIn::answer) {
            service.performAnonymousSubscription(it, SubscriptionRequest("0451112222", "REF-TOPUP-10", topupAmount = null))
        }.body()
        assertEquals(true, created.paymentVerified)
        assertEquals(created, service.getAnonymousSubscription(created.id).body())

        assertEquals(true, service.deleteAnonymousSubscription(created.id).body())
        // The anonymous lookup after deletion also fails with 404.
        assertEquals(404, (service.getAnonymousSubscription(created.id) as Result.Failure).errorCode)
    }

    @Test
    fun paymentCardRegisteredThroughThePortalAndRemoved() = runBlocking {
        PaymentPortalStandIn.answerPaid(true)
        val registered: Customer = withPortal(PaymentPortalStandIn::answer) {
            refill.cardRegistrationService.registerCard(it)
        }.body()
        assertTrue(registered.hasCard)

        // removeCard needs no portal and returns the customer with the masked PAN cleared.
        val removed: Customer = refill.cardRegistrationService.removeCard().body()
        assertNull(removed.maskedPAN)
    }
}
