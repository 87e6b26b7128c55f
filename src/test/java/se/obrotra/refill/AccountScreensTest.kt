/*
 * Drives the app's account flows under Robolectric from launch, as a user would: log-in with bad
 * input and a wrong PIN, updated terms accepted or declined, a forgotten PIN, a temporary PIN and
 * sign-up. Each test reaches screens with awaitScreen and checks both the views and the requests
 * that BackendStandIn recorded. Some tests first prepare an account through RefillSdk's
 * authentication service inside runBlocking, before the app opens.
 */
package se.obrotra.refill

import agreement.AgreementFragment
import agreement.loader.LoginFragment
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.phone.MyNumbersFragment
import app.phone.SettingsBottomSheet
import fi.cyvalor.refill.android.R
import app.refill.pin.PhoneInputFragment
import app.refill.pin.PinCodeFragment
import app.refill.pin.PinFragment
import app.refill.pin.TemporaryPinFragment
import databinding.AgreementBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.obrotra.refillsdk.RefillSdk
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.schema.CustomerMutable
import standin.AppHost
import standin.BackendStandIn
import ui.information.TermsUpdateFragment
import ui.information.ThumbDownFragment
import ui.information.ThumbUpFragment

/** The account screens (issue 5), each job from the app's start as a user would, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    /**
     * Runs before each test, so the backend is up before any screen or SDK call.
     */
    @Before
    fun setUp() {
        AppHost.startStandIn()
    }

    /**
     * Set by loginScreen; awaitScreen and the back presses read it, so each test must open the
     * log-in screen before waiting on any other.
     */
    private lateinit var activity: Activity

    /** Idles the main looper until the screen shown is a T (the SDK calls run on their threads). */
    private inline fun <reified T> awaitScreen(timeoutMillis: Long = 15_000): T {
        // The deadline is wall-clock time, so a stuck flow fails after timeoutMillis instead of
        // looping forever.
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < deadline) {
            AppHost.idle(50)
            (AppHost.screen(activity) as? T)?.let { return it }
        }
        // Names both the awaited screen and the one shown, which tells a wrong turn from a slow
        // answer.
        error("screen ${T::class.simpleName} not reached; shown: ${AppHost.screen(activity)?.javaClass?.name}")
    }

    /**
     * Starts the app and keeps its activity for the later waits; returns once the log-in screen is
     * shown.
     */
    private fun loginScreen(): LoginFragment {
        activity = AppHost.start().activity
        return awaitScreen()
    }

    /**
     * Types into the fields and clicks as a user would, so the screen's own validation runs.
     */
    private fun logIn(login: LoginFragment, phone: String, pin: String) {
        login.binding.mobileNumberField.editText.setText(phone)
        login.binding.pinField.editText.setText(pin)
        login.binding.loginButton.button.performClick()
    }

    /**
     * A null temporary PIN leaves the second field as it is, for the temporary PIN screen, which
     * fills it in itself.
     */
    private fun setPin(screen: PinFragment, temporary: String?, pin: String) {
        temporary?.let { screen.binding.secondField.editText.setText(it) }
        screen.binding.firstField.editText.setText(pin)
        screen.binding.submitButton.button.performClick()
    }

    @Test
    fun logIn_wrongInputAndPin_thenUpdatedTermsAndMyNumbers() {
        val login = loginScreen()
        // an empty phone number and a PIN of the wrong length: both fields show an error, nothing is sent
        logIn(login, "", "12")
        AppHost.idle()
        assertTrue(login.binding.mobileNumberField.hasError && login.binding.pinField.hasError)
        assertTrue(BackendStandIn.requests().none { it.contains("/v1/authentications") })
        // a wrong PIN: answered 401, its message on the error screen
        logIn(login, AppHost.PHONE, "9999")
        assertTrue(AppHost.visibleTexts(awaitScreen<ThumbDownFragment>().requireActivity()).contains("Wrong phone number or PIN code"))
        activity.onBackPressed()
        // the seeded customer has an agreement to approve: the terms screen
        val again = awaitScreen<LoginFragment>()
        logIn(again, AppHost.PHONE, AppHost.PIN)
        // while the log-in's calls run, the button shows its progress and the other buttons wait
        shadowOf(Looper.getMainLooper()).idle()
        // Read after a single idle and before any await, so the log-in's calls are still running
        // when the progress and the disabled register button are checked.
        assertTrue(again.binding.loginButton.progressIndicator.isShown && !again.binding.registerButton.isEnabled)
        awaitScreen<TermsUpdateFragment>()
        // A GET on /v3/customers/ shows the customer was fetched on the way to the terms screen.
        assertTrue(BackendStandIn.requests().any { it.startsWith("GET") && it.contains("/v3/customers/") })
    }

    @Test
    fun logIn_withoutTermsToApprove_opensMyNumbers() {
        val auth = RefillSdk.instance.refillModule.authenticationService
        runBlocking { // a customer signed up with its own PIN, no agreements
            auth.register(CustomerMutable("0451112222", null, "0451112222", null, null, null, null, null, null))
            // The temporary PIN comes from BackendStandIn, which keeps the last one sent to each
            // number; updatePassword then sets 2468, the PIN the app logs in with below.
            auth.login("0451112222", BackendStandIn.lastTemporaryPin("0451112222")!!)
            auth.updatePassword(BackendStandIn.lastTemporaryPin("0451112222")!!, "2468")
            auth.logout()
        }
        // This account has nothing to approve, so the log-in leads straight to my numbers.
        logIn(loginScreen(), "0451112222", "2468")
        awaitScreen<MyNumbersFragment>()
    }

    @Test
    fun acceptUpdatedTerms_checkboxEnablesAccept_thenMyNumbers_andNotAgainAtTheNextLogIn() {
        logIn(loginScreen(), AppHost.PHONE, AppHost.PIN)
        val terms = awaitScreen<TermsUpdateFragment>()
        assertFalse(terms.binding.confirmButton.isEnabled)
        terms.binding.checkbox.performClick()
        assertTrue(terms.binding.confirmButton.isEnabled)
        terms.binding.confirmButton.performClick()
        awaitScreen<MyNumbersFragment>()
        // Accepting sent a PUT for the privacy-2025 agreement.
        assertTrue(BackendStandIn.requests().any { it.startsWith("PUT") && it.contains("/v1/agreements/privacy-2025") })
        // log out from the settings sheet, log in again: straight to my numbers
        shadowOf(activity).clickMenuItem(MyNumbersFragment.MENU_SETTINGS)
        AppHost.idle()
        // The sheet is found among the activity's fragments, and its log-out button is clicked
        // through its view.
        AppHost.find(activity as FragmentActivity, SettingsBottomSheet::class.java)
            .requireView().findViewById<View>(R.id.btn_log_out)!!.performClick()
        logIn(awaitScreen<LoginFragment>(), AppHost.PHONE, AppHost.PIN)
        awaitScreen<MyNumbersFragment>()
    }

    @Test
    fun declineUpdatedTerms_logsOutToLogIn() {
        logIn(loginScreen(), AppHost.PHONE, AppHost.PIN)
        awaitScreen<TermsUpdateFragment>().binding.declineButton.performClick()
        awaitScreen<LoginFragment>()
        // Declining sends a DELETE on /v1/session/ and clears the stored session token, so the
        // customer is logged out in the app too.
        assertTrue(BackendStandIn.requests().any { it.startsWith("DELETE") && it.contains("/v1/session/") })
        assertEquals(null, RefillSdk.instance.refillModule.repository.customer?.sessionToken)
    }

    @Test
    fun forgottenPin_unknownNumberError_thenNewPinAndBackToLogIn() {
        loginScreen().binding.forgotPinButton.performClick()
        val forgot = awaitScreen<PhoneInputFragment>()
        forgot.binding.submitButton.button.performClick()
        AppHost.idle()
        assertTrue(forgot.binding.emailField.hasError)
        forgot.binding.emailField.editText.setText("0409999999")
        forgot.binding.submitButton.button.performClick()
        assertTrue(AppHost.visibleTexts(awaitScreen<ThumbDownFragment>().requireActivity()).contains("No customer with this phone number"))
        activity.onBackPressed()
        awaitScreen<PhoneInputFragment>().binding.emailField.editText.setText(AppHost.PHONE)
        forgot.binding.submitButton.button.performClick()
        awaitScreen<ThumbUpFragment>().binding.confirmButton.performClick()
        awaitScreen<LoginFragment>()
        // A temporary PIN was recorded for the seeded number, so the new-PIN request went out.
        assertTrue(BackendStandIn.lastTemporaryPin(AppHost.PHONE) != null)
    }

    @Test
    fun temporaryPin_setsNewPin_thenMyNumbers() {
        // Requests a temporary PIN through the SDK before the app opens, so the log-in below can
        // use it.
        runBlocking { RefillSdk.instance.refillModule.authenticationService.requestPassword(AppHost.PHONE, "") }
        val temporary = BackendStandIn.lastTemporaryPin(AppHost.PHONE)!!
        logIn(loginScreen(), AppHost.PHONE, temporary)
        val pinScreen = awaitScreen<TemporaryPinFragment>()
        // The temporary PIN screen prefills its second field with the PIN just used.
        assertEquals(temporary, pinScreen.binding.secondField.text)
        // A 2-digit PIN is rejected on the first field; 4321 then passes.
        setPin(pinScreen, null, "12")
        AppHost.idle()
        assertTrue(pinScreen.binding.firstField.hasError)
        setPin(pinScreen, null, "4321")
        awaitScreen<ThumbUpFragment>().binding.confirmButton.performClick()
        awaitScreen<MyNumbersFragment>()
        // The new PIN works for a fresh log-in against the backend.
        assertTrue(runBlocking { RefillSdk.instance.refillModule.authenticationService.login(AppHost.PHONE, "4321") } is Result.Success<*>)
    }

    @Test
    fun signUp_registers_thenSetPinAndIntoTheApp() {
        loginScreen().binding.registerButton.performClick()
        val signUp = awaitScreen<AgreementFragment>()
        // Bound from the fragment's view, so the test reaches the sign-up form's fields through
        // AgreementBinding.
        val form = AgreementBinding.bind(signUp.requireView())
        form.tfPhone.editText.setText("0451112222")
        // Continuing registers the number, and BackendStandIn records a temporary PIN for it,
        // which is read below to fill the PIN screen.
        form.continueButton.button.performClick()
        val pinScreen = awaitScreen<PinCodeFragment>()
        setPin(pinScreen, BackendStandIn.lastTemporaryPin("0451112222")!!, "2468")
        awaitScreen<ThumbUpFragment>().binding.confirmButton.performClick()
        awaitScreen<MyNumbersFragment>()
        assertTrue(runBlocking { RefillSdk.instance.refillModule.authenticationService.login("0451112222", "2468") } is Result.Success<*>)
    }
}
