package se.obrotra.refillsdk

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test support: plays the app's activity for a job that opens a portal. The job runs on
 * Dispatchers.IO with the activity as its context while this (main) thread idles the main looper,
 * where the SDK's 1 s grace runs. Each portal launch is answered by [portal], and its answer is
 * delivered as the activity would: onNewIntent with the returned intent, if any, then onResume.
 */
fun <T> withPortal(portal: (Intent) -> Intent?, job: suspend (Activity) -> T): T {
    // setup() takes the activity through create, start and resume, so the job gets a resumed
    // activity to launch the portal from.
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val running = CoroutineScope(Dispatchers.IO).async { job(activity) }
    val app = shadowOf(RuntimeEnvironment.getApplication())
    // One overall deadline; check throws IllegalStateException if the job is still running after
    // 60 s.
    val deadline = System.currentTimeMillis() + 60_000
    while (!running.isCompleted) {
        check(System.currentTimeMillis() < deadline) { "the portal job did not finish within 60 s" }
        // nextStartedActivity takes one launched intent off the queue per loop.
        app.nextStartedActivity?.let { launched ->
            portal(launched)?.let { RefillSdk.instance.onNewIntent(it) }
            RefillSdk.instance.onResumedAppLifecycle()
        }
        // Each idle moves the main looper clock on by 100 ms, so the 1 s grace runs after about
        // ten loops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
    // The job has already completed, so await returns at once or rethrows the job's exception.
    return runBlocking { running.await() }
}
