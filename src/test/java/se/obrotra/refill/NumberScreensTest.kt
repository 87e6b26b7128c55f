/*
 * Drives the logged-in app's number screens under Robolectric: home with its numbers list, a
 * number's details, the add and edit screen, the about screen, and the settings sheet with
 * language, receipt email, payment card, privacy page and account deletion. Most tests go through
 * home(), which logs in and starts the app. They then tap views and idle through AppHost before
 * checking the top screen, the visible texts and the requests BackendStandIn recorded. The helpers
 * row, edit and settings open screens the same way for every test. The last two tests call
 * formatting functions directly, without an activity.
 */
package se.obrotra.refill

import about.AboutFragment
import android.content.Intent
import app.payment.ui.AddPaymentCardFragment
import app.payment.ui.ExistingPaymentCardFragment
import customer.actions.CustomerEditor
import customer.actions.CustomerViewModel
import org.robolectric.RuntimeEnvironment
import se.obrotra.refillsdk.RefillSdk
import android.app.Activity
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import dialog.LoadingDialog
import dialog.FullScreenDialogFragment
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.adapter.PhoneNumberItem
import app.navigation.DialogHost
import app.phone.AddEditNumberFragment
import app.phone.MyNumberDetailFragment
import dialog.ConfirmDialogFragment
import se.obrotra.refill.presentation.view.UnderlineTextField
import app.phone.MyNumbersFragment
import app.phone.SettingsBottomSheet
import app.refill.product.GroupsFragment
import app.ui.base.BaseRecyclerFragment
import fi.cyvalor.refill.android.R
import format.DateFormatting
import home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.OverviewFragment
import se.obrotra.refillsdk.modules.refill.entity.schema.Bucket
import standin.AppHost
import standin.BackendStandIn
import org.robolectric.shadows.ShadowToast
import se.obrotra.refillsdk.config.LanguageConfig

/** Issue 6: home, my numbers, a number's details, adding and editing numbers, settings, about. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class NumberScreensTest {

    /**
     * Runs before every test, so each one starts from a freshly started AppHost backend. Tests
     * that fail requests or change data therefore do not leak into the next test.
     */
    @Before
    fun setUp() {
        AppHost.startStandIn()
    }

    /** Logged in, the app starts on the home screen with the customer's numbers listed. */
    private fun home(): FragmentActivity {
        // Logging in before start makes the start reach the home screen. StartFlowTest asserts
        // this path with startup result 3.
        AppHost.logIn()
        val activity = AppHost.start().activity as FragmentActivity
        // The longer idle lets home's loading settle, so callers can read rows and texts at once.
        AppHost.idle(1500)
        return activity
    }

    /** The fragment of the class shown anywhere in the activity, sheets included. */
    private fun press(fragment: Fragment, id: Int) = fragment.requireView().findViewById<View>(id)!!.performClick()

    /** Opens the settings sheet from the numbers' menu. */
    private fun settings(activity: FragmentActivity): SettingsBottomSheet {
        shadowOf(activity).clickMenuItem(MyNumbersFragment.MENU_SETTINGS)
        AppHost.idle()
        return AppHost.find(activity, SettingsBottomSheet::class.java)
    }

    /**
     * getChildAt counts only the child views the recycler has laid out. The class's tall qualifier
     * (h3000dp) keeps every row of the list attached, so a position here matches a list position.
     */
    private fun row(activity: Activity, position: Int): LinearLayout =
        (AppHost.screen(activity) as BaseRecyclerFragment).recyclerView!!.getChildAt(position) as LinearLayout

    /** Taps Edit on the list's row at the position and returns the edit screen it opens. */
    private fun edit(activity: Activity, position: Int): AddEditNumberFragment {
        row(activity, position).findViewById<View>(R.id.btn_edit)!!.performClick()
        AppHost.idle()
        return AppHost.screen(activity) as AddEditNumberFragment
    }

    @Test
    fun theLanguageIsChangedAndAFailedChangeKeepsThePreviousOne() {
        val activity = home()
        // The saved language is read from the application's preferences, so each choice can be
        // checked where it is stored, not only on screen.
        val preferences = (activity.application as TeliaFinlandApplication).appPreferences
        // Each call reopens the settings sheet, because picking a language closes it.
        fun choose(name: String) {
            settings(activity).requireView().findViewById<View>(R.id.btn_language)!!.performClick()
            AppHost.idle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The option names are read from the dialog's adapter so the choice can be clicked by
            // its index rather than by a fixed position.
            val names = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
            assertEquals(listOf("Suomi", "Svenska", "English"), names)
            // For "Svenska" this clicks index 1 of the three options.
            dialog.listView.performItemClick(null, names.indexOf(name), 0)
            AppHost.idle(1000)
        }
        // the texts can't be fetched: the language stays English, and the error is told
        BackendStandIn.failNext(500, 1)
        choose("Svenska")
        assertEquals(LanguageConfig.ENGLISH, preferences.selectedLanguage)
        // Only the presence of a toast is checked, not its wording.
        assertTrue(ShadowToast.getTextOfLatestToast() != null)
        // "Minutes" is still visible in English, so home was not redrawn with new texts after the
        // failure.
        assertTrue(AppHost.visibleTexts(activity).contains("Minutes"))
        // fetched: saved, and home shows its texts in Swedish
        choose("Svenska")
        assertEquals(LanguageConfig.SWEDISH, preferences.selectedLanguage)
        assertTrue(AppHost.screen(activity) is HomeFragment)
        // The list of texts is passed as the failure message, so a failed check shows what was on
        // screen.
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.visibleTexts(activity).containsAll(listOf("Minuter", "Data")))
    }

    @Test
    fun homeListsTheNumbersAndLogOutReturnsToTheOverview() {
        val activity = home()
        assertTrue(AppHost.screen(activity) is HomeFragment)
        val texts = AppHost.visibleTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("My phone", "Tablet")))
        // Log out is reached through the settings sheet opened from the menu, as in settings().
        shadowOf(activity).clickMenuItem(MyNumbersFragment.MENU_SETTINGS)
        AppHost.idle()
        AppHost.find(activity, SettingsBottomSheet::class.java).requireView().findViewById<View>(R.id.btn_log_out)!!.performClick()
        AppHost.idle(1500)
        assertTrue(AppHost.screen(activity) is OverviewFragment)
        // Logging out must also end the session on the server, not only locally.
        assertTrue(BackendStandIn.requests().any { it.startsWith("DELETE") && it.contains("/session") })
    }

    @Test
    fun myNumbersShowTheBucketsAndOpenTheDetailsAndTheTopUp() {
        val activity = home()
        val texts = AppHost.visibleTexts(activity)
        // combo data 7340032 KB, data 2097152 KB, unlimited minutes and messages (-1), the tablet's unlimited data
        assertEquals(listOf("Minutes", "Unlimited", "Messages", "Unlimited", "Data", "2 GB"),
            texts.subList(texts.indexOf("Minutes"), texts.indexOf("Minutes") + 6))
        assertTrue(texts.toString(), texts.containsAll(listOf("7 GB", "0401234567", "1200 Points in total", "Edit", "Top up", "42", "20")))
        // Child 0 of a row is the part that opens the details; child 1 of the second row opens the
        // top-up groups.
        row(activity, 0).getChildAt(0).performClick()
        AppHost.idle(1500)
        val detail = AppHost.screen(activity) as MyNumberDetailFragment
        // The first row belongs to phone 2001. The second row, used below, belongs to 2002.
        assertEquals("2001", detail.selectedPhone?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.idle()
        row(activity, 1).getChildAt(1).performClick()
        AppHost.idle()
        val groups = AppHost.screen(activity) as GroupsFragment
        // The groups screen carries the tapped number as its top-up data.
        assertEquals("2002", app.topup.TopUpArguments.topUpData(groups)?.phoneId)
    }

    @Test
    fun theNumbersDetailsShowItsRowItsAutomaticTopUpAndItsHistory() {
        val activity = home()
        row(activity, 0).getChildAt(0).performClick()
        AppHost.idle(1500)
        val detail = AppHost.screen(activity) as MyNumberDetailFragment
        val texts = AppHost.visibleTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("My phone", "7 GB", "Automatic top-up\nTop-up 10", "History", "TX5002 (+15 p)", "TX5001 (+10 p)")))
        // The history is fetched for the number with failed orders excluded.
        assertTrue(BackendStandIn.requests().any { it.contains("/orders?phoneNumber=0401234567") && it.contains("includeFailedOrders=false") })
        detail.requireView().findViewById<View>(R.id.btn_edit)!!.performClick()
        AppHost.idle()
        // The details' own Edit button opens the edit screen for the same phone.
        assertEquals("2001", (AppHost.screen(activity) as AddEditNumberFragment).phone?.id)
    }

    @Test
    fun aNumberIsEditedCheckedAndDeletedAfterConfirmation() {
        val activity = home()
        val edit = edit(activity, 0)
        val number = edit.requireView().findViewById<UnderlineTextField>(R.id.tf_phone)!!
        val alias = edit.requireView().findViewById<UnderlineTextField>(R.id.tf_alias)!!
        assertEquals("My phone", alias.text)
        // "123" does not start with 0, so saving must fail the check locally.
        number.setText("123")
        alias.setText("Work phone")
        edit.requireView().findViewById<View>(R.id.btn_save)!!.performClick()
        AppHost.idle()
        assertEquals("Enter a mobile number starting with 0", number.errorText)
        // A failed check sends no PUT.
        assertTrue(BackendStandIn.requests().none { it.startsWith("PUT") })
        number.setText("0401234567")
        edit.requireView().findViewById<View>(R.id.btn_save)!!.performClick()
        AppHost.idle(1500)
        assertTrue(AppHost.screen(activity) is MyNumbersFragment)
        assertTrue(AppHost.visibleTexts(activity).containsAll(listOf("Work phone", "Tablet")))

        // Row 1 is the tablet, so this opens the second number's edit screen. The delete button is
        // kept to be pressed twice.
        val delete = edit(activity, 1).requireView().findViewById<View>(R.id.btn_delete)!!
        delete.performClick()
        AppHost.idle()
        AppHost.find(activity, ConfirmDialogFragment::class.java).requireView().findViewById<View>(R.id.btn_no)!!.performClick()
        AppHost.idle()
        assertTrue(AppHost.screen(activity) is AddEditNumberFragment)
        // After No, neither the confirm dialog nor any dialog host is left in the fragment
        // manager.
        assertTrue(activity.supportFragmentManager.fragments.none { it is ConfirmDialogFragment || it is DialogHost })
        assertTrue(BackendStandIn.requests().none { it.startsWith("DELETE") })
        delete.performClick()
        AppHost.idle()
        AppHost.find(activity, ConfirmDialogFragment::class.java).requireView().findViewById<View>(R.id.btn_yes)!!.performClick()
        // This is checked right after Yes, before idling: the full-screen dialog is up while the
        // delete is in flight. It is gone once the delete completes.
        assertTrue(FullScreenDialogFragment.instance != null)
        AppHost.idle(1500)
        assertTrue(FullScreenDialogFragment.instance == null)
        assertTrue(BackendStandIn.requests().any { it.startsWith("DELETE") && it.contains("2002") })
        assertTrue(AppHost.screen(activity) is MyNumbersFragment)
        assertFalse(AppHost.visibleTexts(activity).contains("Tablet"))
    }

    @Test
    fun theLoadingDialogShowsWhileSavingAndItsCancelHidesIt() {
        val activity = home()
        val edit = edit(activity, 0)
        edit.requireView().findViewById<UnderlineTextField>(R.id.tf_alias)!!.setText("Work phone")
        edit.requireView().findViewById<View>(R.id.btn_save)!!.performClick()
        // Only the pending fragment transactions are run, not the looper. The loading dialog is
        // then added and can be read before the save finishes.
        activity.supportFragmentManager.executePendingTransactions()
        val loading = LoadingDialog.instance!!
        assertEquals("One moment…", loading.requireView().findViewById<TextView>(R.id.txt_message)!!.text.toString())
        // Cancelling the dialog must remove it and clear LoadingDialog.instance.
        loading.requireDialog().cancel()
        AppHost.idle(1500)
        assertTrue(LoadingDialog.instance == null && !loading.isAdded)
    }

    @Test
    fun aboutShowsTheBuildOnALongPress() {
        val activity = home()
        shadowOf(activity).clickMenuItem(MyNumbersFragment.MENU_ABOUT)
        AppHost.idle()
        val about = AppHost.screen(activity) as AboutFragment
        // performLongClick returns true only when a long-click listener handled it.
        assertTrue(about.requireView().performLongClick())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Only the start of the message is fixed, so anything after the environment line is free.
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.startsWith("Build: 4.3.6(40306001)\nEnvironment: production"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theSettingsReceiptEmailIsCheckedAndSavedWhenChanged() {
        val activity = home()
        press(settings(activity), R.id.btn_receipt)
        AppHost.idle()
        val editor = AppHost.screen(activity) as CustomerEditor
        // The editor opens as a screen of its own, not inside a dialog host.
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogHost })
        val field = editor.requireView().findViewById<UnderlineTextField>(R.id.tf_email)!!
        assertEquals("alex@mail.example", field.text)
        // An address without a domain suffix fails the screen's own check, with no idle needed.
        field.setText("alex@mail")
        press(editor, R.id.btn_save)
        assertEquals("Enter a valid email address", field.errorText)
        field.setText("alex@mail.example")
        // Saving the unchanged address returns to home. It sends no PUT, which is why exactly 2
        // PUTs are counted at the end: the new address and the blank one.
        press(editor, R.id.btn_save)
        AppHost.idle()
        assertTrue(AppHost.screen(activity) is HomeFragment)
        press(settings(activity), R.id.btn_receipt)
        AppHost.idle()
        val editor2 = AppHost.screen(activity) as CustomerEditor
        editor2.requireView().findViewById<UnderlineTextField>(R.id.tf_email)!!.setText("alex@new.example")
        press(editor2, R.id.btn_save)
        AppHost.idle(1500)
        assertTrue(AppHost.visibleTexts(activity).contains("Your details have been saved"))
        // A successful save also updates the SDK's cached customer.
        assertEquals("alex@new.example", RefillSdk.instance.refillModule.repository.customer?.email)
        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.idle()
        press(settings(activity), R.id.btn_receipt)
        AppHost.idle()
        val editor3 = AppHost.screen(activity) as CustomerEditor
        val blank = editor3.requireView().findViewById<UnderlineTextField>(R.id.tf_email)!!
        blank.setText("")
        press(editor3, R.id.btn_save)
        AppHost.idle(1500)
        // a blank address passes the screen's check and is sent; the stand-in refuses it
        assertFalse(blank.hasError)
        // The two PUTs are the changed address and the blank one.
        assertEquals(2, BackendStandIn.requests().count { it.startsWith("PUT") && it.contains("/customers/1001") })
        assertTrue(AppHost.visibleTexts(activity).contains("Invalid email address"))
    }

    @Test
    fun theSettingsOpenTheCardThePrivacyPageAndTheAccountDeletionAfterConfirmation() {
        val activity = home()
        press(settings(activity), R.id.btn_payment_card)
        AppHost.idle()
        val card = AppHost.screen(activity)!!
        // Which card screen opens depends on whether the customer already has a card, so either is
        // accepted.
        assertTrue(card is ExistingPaymentCardFragment || card is AddPaymentCardFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.idle()
        press(settings(activity), R.id.btn_privacy_policy)
        AppHost.idle()
        // The privacy page is opened as an ACTION_VIEW intent to another activity, read back from
        // the shadow application.
        val browser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://www.topupvendor.example/privacy", browser.dataString)
        press(settings(activity), R.id.btn_delete_account)
        AppHost.idle()
        val account = AppHost.screen(activity) as CustomerViewModel
        press(account, R.id.btn_delete)
        AppHost.idle()
        // No must leave the account screen in place with no dialog host and no DELETE sent.
        press(AppHost.find(activity, ConfirmDialogFragment::class.java), R.id.btn_no)
        AppHost.idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogHost })
        assertTrue(AppHost.screen(activity) is CustomerViewModel)
        assertTrue(BackendStandIn.requests().none { it.startsWith("DELETE") })
        press(account, R.id.btn_delete)
        AppHost.idle()
        press(AppHost.find(activity, ConfirmDialogFragment::class.java), R.id.btn_yes)
        AppHost.idle(1500)
        // The customer is deleted with a DELETE on their own customer path.
        assertTrue(BackendStandIn.requests().any { it.startsWith("DELETE") && it.contains("/customers/1001") })
    }

    @Test
    fun bucketAmountsAreInMbGbOrUnlimited() {
        // Only the amount in KB varies between calls; the other bucket fields stay fixed.
        fun kb(n: Long) = PhoneNumberItem.formatBucketAmount(Bucket("b", null, 0, 0, 0, 0, null, 0, n, 0, 0, 0, 0, 2))
        // The expectations fit dividing by 1024: 512000 / 1024 = 500 MB and 1020000 / 1024 =
        // 996.09, shown as 996 MB. 2097152 / 1024 / 1024 = 2 GB exactly.
        assertEquals("500 MB", kb(512000))
        assertEquals("996 MB", kb(1020000))
        assertEquals("2 GB", kb(2097152))
    }

    @Test
    fun anIsoDateFormatsWithoutTheLocalizedFlag() {
        // GregorianCalendar months count from zero, so 11 is December. The ISO format gives
        // year-month-day.
        assertEquals("2026-12-24", DateFormatting.formatDate(java.util.GregorianCalendar(2026, 11, 24).time, "", DateFormatting.ISO_FORMAT))
    }
}
