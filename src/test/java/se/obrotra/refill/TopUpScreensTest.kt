package se.obrotra.refill

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import fi.cyvalor.refill.android.R
import app.binding.PreferencesDataStoreTask
import app.navigation.Navigator
import app.payment.ui.AddPaymentCardFragment
import app.payment.ui.ExistingPaymentCardFragment
import app.phone.ElmeLinFragment
import app.phone.MyNumbersFragment
import app.ui.DatePickerFragment
import app.ui.base.BaseRecyclerFragment
import android.app.DatePickerDialog
import android.content.DialogInterface
import app.phone.SettingsBottomSheet
import app.refill.product.CardNotSavedTopupFragment
import app.refill.product.ElmeLinQuestionFragment
import elmelin.summary.ElmeLinSummaryFragment
import app.refill.product.GroupsFragment
import app.refill.product.ProductInfoFragment
import app.refill.product.ProductSummaryFragment
import app.refill.product.ProductsFragment
import app.refill.product.SavedCardTopupFragment
import app.topup.review.SuccessfulTopUpFragment
import events.CancelledEvent
import java.time.Duration
import viewmodels.CardNotSavedViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.obrotra.refillsdk.RefillSdk
import standin.AppHost
import standin.BackendStandIn
import standin.PaymentPortalStandIn
import standin.ReviewServiceStandIn

/** Issue 7's jobs through the screens: top-up, bonus top-up, automatic top-up, payment card. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ReviewServiceStandIn::class])
class TopUpScreensTest {
    private lateinit var activity: FragmentActivity
    /**
     * Read again on each use, so it is always the screen on top now.
     */
    private val top get() = AppHost.screen(activity)

    @Before
    fun setUp() {
        AppHost.startStandIn()
        // The portal answers unpaid unless a test asks for paid before tapping pay.
        PaymentPortalStandIn.answerPaid(false)
        // The counter is shared by all tests and is reset so each test counts only its own review
        // requests.
        ReviewServiceStandIn.requests = 0
        AppHost.logIn()
        activity = AppHost.start().activity as FragmentActivity
    }

    /** The top-up of a number, as the my-numbers row's button does (PreferencesDataStoreTask 9). */
    private fun openGroups(phoneId: String) {
        val myNumbers = MyNumbersFragment()
        Navigator.navigate(top!!, myNumbers)
        AppHost.idle()
        // the phones my-numbers lists (its fetch puts them in the session's customer)
        runBlocking { RefillSdk.instance.refillModule.phoneService.getPhonesForCustomer(true) }
        val phone = RefillSdk.instance.refillModule.repository.customer!!.getPhoneById(phoneId)
        PreferencesDataStoreTask(myNumbers, 9, phone).invoke()
        AppHost.idle(1000)
    }

    /** Taps the shown view (or its clickable row) whose text is [text]. */
    private fun tap(text: String) {
        fun find(view: View): View? {
            // Hidden views are skipped, so a text on a screen under another is never tapped.
            if (!view.isShown) return null
            // The whole text must match, not a part of it.
            if (view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        // the activity's window, then the sheets' and dialogs' own windows
        fun views(fm: FragmentManager): List<View> = fm.fragments.flatMap { listOfNotNull(it.view) + views(it.childFragmentManager) }
        var view = (listOf(activity.window.decorView) + views(activity.supportFragmentManager)).firstNotNullOfOrNull { find(it) }
            ?: error("no '$text' in ${AppHost.visibleTexts(activity)}")
        // Climbs to the nearest ancestor that takes clicks, such as a row around its label.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        AppHost.idle(500)
    }

    /** Runs the app until [done], answering each portal launch as the stand-in's user does. */
    private fun runPortal(done: () -> Boolean) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // A wall-clock bound of 30 s; the failure names the screen and texts it stopped at.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "not done; at ${top?.javaClass?.name}: ${AppHost.visibleTexts(activity)}" }
            // Each started activity is taken as a portal launch; a null answer delivers no intent.
            app.nextStartedActivity?.let { launched ->
                PaymentPortalStandIn.answer(launched)?.let { RefillSdk.instance.onNewIntent(it) }
                // The app is told it is back in front after each launch, as on returning from the
                // browser.
                RefillSdk.instance.onResumedAppLifecycle()
            }
            // Runs 100 ms of main-thread work, then sleeps 20 ms of real time so work on other
            // threads can go on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun texts() = AppHost.visibleTexts(activity)

    /** Groups → products → summary of [product] for the number; taps Order. */
    private fun orderProduct(phoneId: String, group: String, product: String) {
        openGroups(phoneId)
        assertTrue(top is GroupsFragment)
        tap(group)
        assertTrue(top is ProductsFragment)
        tap(product)
        assertTrue(top is ProductSummaryFragment)
        tap("Order")
    }

    @Test
    fun topUpByCard() {
        orderProduct("2001", "Top-up", "Top-up 10 €")
        // a number with an automatic top-up already is not asked; without a card: add one and pay
        assertTrue(top is CardNotSavedTopupFragment)
        // Set after ordering and before the pay tap, which launches the portal.
        PaymentPortalStandIn.answerPaid(true)
        tap("Add card and pay")
        runPortal { top is SuccessfulTopUpFragment }
        val shown = texts()
        assertTrue(shown.toString(), shown.any { "Top-up 10 €" in it && "0401234567" in it && "10.00 €" in it && "Reference: TX" in it })
        assertTrue(shown.contains("You earned 10 points"))
        // the customer has an e-mail: the receipt is sent
        assertTrue(BackendStandIn.requests().any { it.startsWith("POST") && "receipts" in it })
        // the in-app review is asked for; OK goes back to the numbers
        assertEquals(1, ReviewServiceStandIn.requests)
        tap("OK")
        assertTrue(top is MyNumbersFragment)
    }

    @Test
    fun thePortalCancelledStaysOnThePaymentScreen() {
        orderProduct("2001", "Top-up", "Top-up 10 €")
        tap("Add card and pay")
        val viewModel = (top as CardNotSavedTopupFragment).viewModel.value as CardNotSavedViewModel
        // A cancel does not change the screen, so the wait is on the view model's state.
        runPortal { viewModel.state.value is CancelledEvent }
        AppHost.idle()
        // back on the payment screen, to pay again
        assertTrue(top is CardNotSavedTopupFragment)
        assertTrue(texts().contains("Add card and pay"))
    }

    @Test
    fun aFailedOrderShowsTheErrorScreen() {
        orderProduct("2001", "Top-up", "Top-up 10 €")
        // Set after ordering, so only the requests made by paying fail.
        BackendStandIn.setMaintenance(true)
        try {
            tap("Add card and pay")
            runPortal { top !is CardNotSavedTopupFragment }
        } finally {
            // Reset even when the wait times out, so later tests don't start in maintenance.
            BackendStandIn.setMaintenance(false)
        }
        assertTrue(texts().contains("The service is down for maintenance"))
    }

    @Test
    fun automaticTopUpFromTheQuestionWithItsDate() {
        // a number without an automatic top-up, an auto-refill product: the question is asked
        orderProduct("2002", "Top-up", "Top-up 10 €")
        assertTrue(top is ElmeLinQuestionFragment)
        tap("Yes")
        // the summary with the first top-up's date: today, then a picked one
        assertTrue(top is ElmeLinSummaryFragment)
        // The first top-up date starts as today in ISO form.
        assertTrue(texts().contains(java.time.LocalDate.now().toString()))
        tap("Choose date")
        val dialog = (activity.supportFragmentManager.findFragmentByTag("DatePickerFragment") as DatePickerFragment).dialog as DatePickerDialog
        // The picker's months count from 0: 2 is March, hence 2030-03-15.
        dialog.updateDate(2030, 2, 15)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        assertTrue(texts().toString(), texts().contains("2030-03-15"))
        tap("Order")
        assertTrue(top is CardNotSavedTopupFragment)
        PaymentPortalStandIn.answerPaid(true)
        tap("Add card and pay")
        runPortal { top is SuccessfulTopUpFragment }
        assertTrue(texts().contains("Your automatic top-up has been set up"))
        assertTrue(BackendStandIn.requests().any { it.startsWith("POST") && "subscriptions" in it })
        // The picked date is what the backend stored for the subscription.
        assertTrue(BackendStandIn.snapshot().contains("\"nextTopupDate\":\"2030-03-15\""))
    }

    @Test
    fun paymentCardAddedPaidWithAndRemoved() {
        // A function, so each call reads the customer as it is after the card changes.
        val customer = { RefillSdk.instance.refillModule.repository.customer!! }
        Navigator.show(top!!, SettingsBottomSheet())
        AppHost.idle()
        tap("Payment card")
        // no card yet: the add-card screen
        assertTrue(top is AddPaymentCardFragment)
        PaymentPortalStandIn.answerPaid(true)
        tap("Add card")
        // Adding a card leaves the screen in place, so the wait is on the customer's card.
        runPortal { customer().hasCard }
        AppHost.idle()
        assertTrue(texts().contains("Your payment card has been added"))
        // a top-up now pays with the saved card
        orderProduct("2001", "Top-up", "Top-up 10 €")
        assertTrue(top is SavedCardTopupFragment)
        // the number's balance, the amount and the masked card (amounts with a no-break space before €)
        assertTrue(texts().containsAll(listOf("Balance 12,50\u00a0€", "Amount: 10,00\u00a0€", "**** **** **** 4242")))
        PaymentPortalStandIn.answerPaid(true)
        // The pay button's text begins with "Pay" and goes on with more, so it is found by that
        // prefix.
        tap(texts().first { it.startsWith("Pay") })
        runPortal { top is SuccessfulTopUpFragment }
        // the card screen, and the card removed after the confirmation
        Navigator.show(top!!, SettingsBottomSheet())
        AppHost.idle()
        tap("Payment card")
        assertTrue(top is ExistingPaymentCardFragment)
        tap("Remove card")
        tap("Yes")
        runPortal { !customer().hasCard }
        AppHost.idle()
        assertTrue(texts().contains("Your payment card has been removed"))
    }

    @Test
    fun bonusTopUpPaidWithPoints() {
        openGroups("2001")
        tap("Bonus top-ups")
        assertTrue(top is ProductsFragment)
        // the points balance first, the products priced in points
        assertTrue(texts().containsAll(listOf("Bonus balance 1200", "Bonus top-up 5 €", "500 p")))
        // The info item is in the activity's menu, not on the list.
        shadowOf(activity).clickMenuItem(R.id.action_bonus_info)
        AppHost.idle()
        assertTrue(top is ProductInfoFragment)
        assertTrue(texts().contains("About bonus top-ups"))
        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.idle()
        tap("Bonus top-up 5 €")
        // the bonus flow is never asked about an automatic top-up
        tap("Order")
        assertTrue(top is CardNotSavedTopupFragment)
        tap("Add card and pay")
        // paid with points only: the order is settled without the portal
        runPortal { top is SuccessfulTopUpFragment }
        assertTrue(texts().contains("You used 500 points"))
        // 1200 points less the 500 spent leave 700.
        assertEquals(700, RefillSdk.instance.refillModule.repository.customer!!.getPhoneById("2001")!!.pointsBalance)
    }

    @Test
    fun automaticTopUpOnTheNumberDetailChangedAndRemoved() {
        // home lists the numbers: the first one's details
        ((top as BaseRecyclerFragment).recyclerView!!.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        AppHost.idle(1500)
        // below the number's card: its automatic top-up row
        (top as BaseRecyclerFragment).recyclerView!!.scrollToPosition(1)
        AppHost.idle()
        tap(texts().first { it.startsWith("Automatic top-up") })
        assertTrue(top is ElmeLinFragment)
        tap("Change date")
        val picker = activity.supportFragmentManager.findFragmentByTag("DatePickerFragment") as DatePickerFragment
        val dialog = picker.dialog as DatePickerDialog
        dialog.updateDate(2030, 2, 15)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        tap("Save")
        AppHost.idle(1000)
        assertTrue(texts().contains("Your automatic top-up has been changed"))
        // The change is a PUT on the number's existing subscription, matched as the exact request
        // line.
        assertTrue(BackendStandIn.requests().contains("PUT /api/cyvalor/subscriptions/S7001"))
        tap("OK")
        // back on the number's details
        assertTrue(top is app.phone.MyNumberDetailFragment)
        (top as BaseRecyclerFragment).recyclerView!!.scrollToPosition(1)
        AppHost.idle()
        tap(texts().first { it.startsWith("Automatic top-up") })
        tap("Remove automatic top-up")
        tap("Yes")
        AppHost.idle(1500)
        assertTrue(texts().contains("The automatic top-up has been removed"))
        // Removing deletes the same subscription.
        assertTrue(BackendStandIn.requests().contains("DELETE /api/cyvalor/subscriptions/S7001"))
    }
}
