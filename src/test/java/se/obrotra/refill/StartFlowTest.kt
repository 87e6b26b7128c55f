/*
 * Checks the app's start-up under Robolectric: the application and SDK setup, the payment portal
 * callback link resolving to MainActivity, and where StartActivity leads. The start opens login
 * without a session, home with a saved one, and stays with a toast when the backend is in
 * maintenance. MainActivity reads a startup_result extra: 1 opens login, 2 opens sign-up and 3
 * opens home.
 */
package se.obrotra.refill

import android.content.Intent
import android.net.Uri
import fi.cyvalor.refill.android.R
import home.HomeFragment
import agreement.loader.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import se.obrotra.refill.presentation.activity.MainActivity
import se.obrotra.refill.presentation.activity.StartActivity
import se.obrotra.refillsdk.RefillSdk
import signup.SignupFragment
import standin.AppHost
import standin.BackendStandIn

/** The app's start, from StartActivity, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    @Before
    fun setUp() {
        AppHost.startStandIn()
    }

    /**
     * Maintenance is switched off after each test, so the failing-start test doesn't carry over.
     */
    @After
    fun tearDown() {
        BackendStandIn.setMaintenance(false)
    }

    @Test
    fun theApplicationBuildsTheSdk() {
        assertTrue(RuntimeEnvironment.getApplication() is TeliaFinlandApplication)
        assertTrue(RefillSdk.isInitialized)
    }

    @Test
    fun thePaymentPortalReturnReachesMainActivity() {
        val app = RuntimeEnvironment.getApplication()
        // The callback scheme comes from the app's resources, so the check follows whatever scheme
        // the build declares.
        val scheme = app.getString(R.string.payment_portal_callback)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://payment?success=true"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val found = app.packageManager.resolveActivity(intent, 0)
        // A browsable view intent with that scheme must resolve to MainActivity through the
        // manifest.
        assertEquals(MainActivity::class.java.name, found?.activityInfo?.name)
    }

    @Test
    fun withoutSessionTheStartOpensLogin() {
        val reached = AppHost.start()
        assertTrue(reached.activity is MainActivity)
        assertEquals(1, reached.activity.intent.getIntExtra("startup_result", 0))
        assertTrue(AppHost.screen(reached.activity) is LoginFragment)
        // the CMS texts the start fetched are the login screen's texts
        assertTrue(RefillSdk.instance.contentModule.repository.texts.isNotEmpty())
        // Without a session no customer data is requested.
        assertTrue(BackendStandIn.requests().none { it.contains("/customers/") })
    }

    @Test
    fun withSavedSessionTheStartOpensTheScreenItsResultNames() {
        AppHost.logIn()
        val reached = AppHost.start()
        assertTrue(reached.activity is MainActivity)
        assertEquals(3, reached.activity.intent.getIntExtra("startup_result", 0))
        assertTrue(AppHost.screen(reached.activity) is HomeFragment)
        // The saved session leads to agreements being fetched and the product catalogs being
        // loaded during start.
        assertTrue(BackendStandIn.requests().any { it.startsWith("GET") && it.contains("/v1/agreements") })
        assertTrue(RefillSdk.instance.productModule.repository.allCatalogs.isNotEmpty())
    }

    @Test
    fun aFailingStartUpCheckShowsItsMessage() {
        BackendStandIn.setMaintenance(true)
        val reached = AppHost.start()
        // A failed check keeps the app on StartActivity and reports the message as a toast.
        assertTrue(reached.activity is StartActivity)
        assertNotNull(reached.toast)
        assertEquals("The service is down for maintenance", reached.toast.toString())
    }

    @Test
    fun startUpResult2OpensTheSignUpScreenWithItsOwnListPrepared() {
        val app = RuntimeEnvironment.getApplication()
        // MainActivity is built directly with result 2, skipping StartActivity. setup() takes it
        // through create, start and resume.
        val opened = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("startup_result", 2)).setup().get()
        AppHost.idle()
        assertNotNull((AppHost.screen(opened) as SignupFragment).recyclerView!!.adapter)
    }
}
