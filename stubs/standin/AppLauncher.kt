/*
 * Starts the app under Robolectric against the backend stand-in: test support, NOT part of the app.
 *
 *   mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dapp.loggedIn=true]
 *
 * It does the host's part: starts the stand-in, launches StartActivity, lets the start flow run,
 * opens the activity the app starts (Robolectric records started activities but does not start
 * them), then prints the screen reached with its visible texts and saves a PNG of it
 * (-Dapp.screenshot, default target/app-screen.png). -Dapp.loggedIn=true logs the seeded
 * customer in through RefillSdk first, so the start-up check finds a saved session.
 */
package standin

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import fi.cyvalor.refill.android.R
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import se.obrotra.refill.presentation.activity.StartActivity
import se.obrotra.refillsdk.RefillSdk

/** What the start reached: the activity shown last, and a toast if one was shown instead. */
class AppStart(val activity: Activity, val toast: CharSequence?)

/** The host's side of starting the app, shared by AppLauncher and the tests. */
object AppHost {
    const val PHONE = "0401234567"
    const val PIN = "1234"

    /** A fresh stand-in; the Application class has built RefillSdk already. */
    fun startStandIn() {
        BackendStandIn.start()
        BackendStandIn.reset()
    }

    /** Logs the seeded customer in through RefillSdk, so a session is saved. */
    fun logIn() = runBlocking {
        RefillSdk.instance.refillModule.authenticationService.login(PHONE, PIN)
    }

    /**
     * Launches StartActivity and runs the main looper until it starts another activity or shows a
     * toast (the start-up check runs on the SDK's threads), then opens the activity it started.
     */
    fun start(timeoutMillis: Long = 20_000): AppStart {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + timeoutMillis
        var next: Intent? = null
        var toast: CharSequence? = null
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(start).nextStartedActivity
            toast = ShadowToast.getTextOfLatestToast()
            if (next != null || toast != null) break
            Thread.sleep(20)
        }
        if (next == null) return AppStart(start, toast)
        val component = next.component ?: error("not an explicit intent: $next")
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(component.className) as Class<out Activity>
        val opened = Robolectric.buildActivity(activityClass, next).setup().get()
        idle()
        return AppStart(opened, toast)
    }

    /** Runs what the main looper has queued, briefly waiting for work started off it. */
    fun idle(millis: Long = 300) {
        val until = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < until)
    }

    /** The root screen shown in MainActivity's fragment container. */
    fun screen(activity: Activity) =
        (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentById(R.id.fragment_container)

    /** The first fragment of the type shown in the activity, sheets' and dialogs' children included. */
    fun <T : Fragment> find(activity: FragmentActivity, type: Class<T>): T {
        fun walk(fragments: List<Fragment>): Fragment? = fragments.firstOrNull { type.isInstance(it) }
            ?: fragments.firstNotNullOfOrNull { walk(it.childFragmentManager.fragments) }
        return type.cast(walk(activity.supportFragmentManager.fragments))!!
    }

    /** The texts a user sees: shown text views, and the hints of empty fields. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            when (view) {
                is TextInputLayout -> view.hint?.toString()?.takeIf { it.isNotBlank() }?.let { texts += "[$it]" }
                // a field inside a TextInputLayout shows the layout's hint, listed above
                is EditText -> (view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.toString()
                    ?.takeIf { it.isNotBlank() && view !is TextInputEditText }?.let { "[$it]" })?.let { texts += it }
                is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }?.let { texts += it }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }

    /** Draws the activity's window into a PNG file (needs Robolectric's native graphics). */
    fun savePng(activity: Activity, file: File) {
        val root = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        root.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** The README's start command: starts the app and shows where it got to. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun start() {
        // the SDK logs every HTTP exchange in full; the launcher shows only where the app got to
        java.util.logging.Logger.getLogger("okhttp3.OkHttpClient").level = java.util.logging.Level.WARNING
        AppHost.startStandIn()
        if (java.lang.Boolean.getBoolean("app.loggedIn")) AppHost.logIn()
        val reached = AppHost.start()
        val screen = AppHost.screen(reached.activity)
        val png = File(System.getProperty("app.screenshot", "target/app-screen.png"))
        AppHost.savePng(reached.activity, png)
        println("Reached: ${reached.activity.javaClass.simpleName}" + (screen?.let { " / ${it.javaClass.name}" } ?: ""))
        reached.toast?.let { println("Toast: $it") }
        println("Texts:")
        AppHost.visibleTexts(reached.activity).forEach { println("  $it") }
        println("Screenshot: ${png.absolutePath}")
    }
}
