/*
 * Forces failures through BackendStandIn and checks how each one maps to an ErrorType and code.
 * The failures are one-shot status codes and the maintenance and end-of-life switches. The tests
 * also check what each failure does to the stored session and which level of a global listener
 * hears it. The last two tests block OkHttp's dispatcher with an outside call so the SDK's calls
 * stay queued, then cancel them by tag or all at once. setUp logs in, so every test starts with a
 * session. failureOf casts a result to Failure, so a success ends the test with a
 * ClassCastException.
 */
package se.obrotra.refillsdk

import app.coroutine.ApiClient
import app.coroutine.LogSink
import java.io.IOException
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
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
import se.obrotra.refillsdk.modules.refill.entity.schema.Agreement
import standin.BackendStandIn

/** The error paths every SDK call rests on, and the SDK's control of calls in flight. */
@RunWith(RobolectricTestRunner::class)
class ErrorPathsTest {
    /**
     * Getters, so each test reads the instance built by its own setUp.
     */
    private val sdk get() = RefillSdk.instance
    private val refill get() = sdk.refillModule

    @Before
    fun setUp() = runBlocking {
        AppSdk.init()
        refill.authenticationService.login(AppSdk.PHONE, AppSdk.PIN)
        // runBlocking returns its last value; ending with Unit keeps this @Before method returning
        // nothing, as JUnit requires.
        Unit
    }

    private fun failureOf(result: Any?) = result as Result.Failure

    @Test
    fun unauthorizedDropsTheSession() = runBlocking {
        // Only the next request gets the 401; with a count of 1, later requests are served
        // normally.
        BackendStandIn.failNext(401, 1)
        val failure = failureOf(refill.phoneService.getPhonesForCustomer(false))
        assertEquals(ErrorType.UNAUTHORIZED to 401, failure.errorType to failure.errorCode)
        // A 401 keeps the customer in the repository but clears both its session token and its
        // phones.
        assertNull(refill.repository.customer!!.sessionToken)
        assertNull(refill.repository.customer!!.phones)

        // Without a session the next call is refused before any request is made
        val served = BackendStandIn.requests().size
        assertEquals(ErrorType.UNAUTHORIZED, failureOf(refill.rewardsService.getVouchers()).errorType)
        assertEquals(served, BackendStandIn.requests().size)
    }

    @Test
    fun maintenanceAndEndOfLifeFailButKeepTheSession() = runBlocking {
        BackendStandIn.setMaintenance(true)
        // Maintenance maps to 503 and carries the message checked below.
        val down = failureOf(refill.rewardsService.getEvents())
        assertEquals(ErrorType.DOWN_FOR_MAINTENANCE to 503, down.errorType to down.errorCode)
        assertEquals("The service is down for maintenance", down.errorMessage)

        BackendStandIn.setMaintenance(false)
        BackendStandIn.setEndOfLife(true)
        val terms = Agreement("privacy-2025", null, null, true, "1001")
        // End of life maps to 410, yet unlike a 401 it leaves the session token in place.
        val old = failureOf(refill.agreementService.approveAgreements(listOf(terms)))
        assertEquals(ErrorType.END_OF_LIFE to 410, old.errorType to old.errorCode)
        assertNotNull(refill.repository.customer!!.sessionToken)
    }

    @Test
    fun anAnswerWithoutDataIsAFailure() = runBlocking {
        // A 200 without a body is not a success: it becomes NO_RESPONSE_BODY with the generic
        // message.
        BackendStandIn.failNext(200, 1)
        val failure = failureOf(refill.rewardsService.getVouchers())
        assertEquals(ErrorType.NO_RESPONSE_BODY to 200, failure.errorType to failure.errorCode)
        assertEquals("Something went wrong", failure.errorMessage)
    }

    @Test
    fun globalErrorListenersHearEachLevelUntilRemoved() = runBlocking {
        val heard = mutableListOf<String>()
        val listener = object : LogSink {
            override fun onDebug(msg: String) { heard += "debug: $msg" }
            override fun onInfo(msg: String) { heard += "info: $msg" }
            override fun onError(msg: String) { heard += "error: $msg" }
        }
        sdk.addGlobalErrorListener(listener)
        // Added twice; the list checked below has no repeated entries, so the second add does not
        // make each message heard twice.
        sdk.addGlobalErrorListener(listener)

        BackendStandIn.failNext(404, 1)
        refill.rewardsService.getInvite()
        BackendStandIn.setEndOfLife(true)
        refill.rewardsService.getInvite()
        BackendStandIn.setEndOfLife(false)
        BackendStandIn.setMaintenance(true)
        refill.rewardsService.getInvite()
        BackendStandIn.setMaintenance(false)
        BackendStandIn.failNext(401, 1)
        refill.rewardsService.getInvite()
        // Four failures give three messages. End of life is heard at debug and maintenance at
        // info. Only one of the 404 and the 401 is heard at error.
        assertEquals(listOf("debug: Please update the app", "info: The service is down for maintenance",
            "error: Something went wrong"), heard)

        sdk.removeGlobalErrorListener(listener)
        refill.rewardsService.getInvite()
        assertEquals(3, heard.size)
    }

    /** Lets one outside call hold the dispatcher's only slot, so the SDK's calls wait queued until released. */
    private fun holdDispatcher(): CountDownLatch {
        val release = CountDownLatch(1)
        val client = ApiClient.okHttpClient
        // Setting maxRequests to 1 on the shared client's dispatcher leaves one slot. The holder
        // built with newBuilder shares that dispatcher and takes the slot.
        client.dispatcher.maxRequests = 1
        // The interceptor blocks until the latch is counted down, then throws, so the holder ends
        // in onFailure, which ignores it.
        val holder = client.newBuilder().addInterceptor { release.await(); throw IOException("released") }.build()
        holder.newCall(Request.Builder().url("https://holder.example/").build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}
            override fun onResponse(call: Call, response: Response) {}
        })
        return release
    }

    /** Waits for the condition; without it, releases the held calls (so the test can end) and fails. */
    private fun waitFor(release: CountDownLatch, condition: () -> Boolean) {
        // Polls up to 250 times at 20 ms each, about 5 s, before giving up.
        repeat(250) { if (condition()) return else Thread.sleep(20) }
        // Releasing before throwing lets the queued calls run, so the async jobs are not left
        // blocked.
        release.countDown()
        throw AssertionError("condition not met")
    }

    @Test
    fun cancelCallStopsOnlyTheCallWithThatTag() = runBlocking {
        val release = holdDispatcher()
        // Runs on Dispatchers.IO so runBlocking's thread stays free to poll while these calls wait
        // in the queue.
        val events = async(Dispatchers.IO) { refill.rewardsService.getEvents() }
        val vouchers = async(Dispatchers.IO) { refill.rewardsService.getVouchers() }
        waitFor(release) { sdk.isCallQueuedOrRunning("getEvents") && sdk.isCallQueuedOrRunning("getVouchers") }
        assertFalse(sdk.isCallQueuedOrRunning("getInvite"))
        // Only the holder is running; the SDK's two calls are still queued, yet
        // isCallQueuedOrRunning finds them by tag.
        assertEquals(1, sdk.numRunningCalls)

        // Cancelled while still queued, this call ends as RESPONSE_EMPTY; the other keeps its
        // place and succeeds once the holder is released.
        sdk.cancelCall("getEvents")
        release.countDown()
        assertEquals(ErrorType.RESPONSE_EMPTY, failureOf(events.await()).errorType)
        assertTrue(vouchers.await() is Result.Success<*>)
    }

    @Test
    fun cancelAllCallsStopsEveryCall() = runBlocking {
        val release = holdDispatcher()
        val events = async(Dispatchers.IO) { refill.rewardsService.getEvents() }
        val vouchers = async(Dispatchers.IO) { refill.rewardsService.getVouchers() }
        waitFor(release) { sdk.isCallQueuedOrRunning("getEvents") && sdk.isCallQueuedOrRunning("getVouchers") }

        // Both queued SDK calls are cancelled, and each then reports RESPONSE_EMPTY.
        sdk.cancelAllCalls()
        release.countDown()
        assertEquals(ErrorType.RESPONSE_EMPTY, failureOf(events.await()).errorType)
        assertEquals(ErrorType.RESPONSE_EMPTY, failureOf(vouchers.await()).errorType)
    }
}
