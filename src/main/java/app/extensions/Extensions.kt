@file:JvmName("Extensions")

package app.extensions

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import app.event.LiveEventObserver
import app.coroutine.BatchCallSuspend
import app.ui.LazyDimens
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import runtime.NullChecks
import se.obrotra.refillsdk.RefillSdk
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.repository.RefillRepository
import se.obrotra.refillsdk.modules.refill.service.AuthenticationService
import se.obrotra.refillsdk.modules.refill.service.PhoneService
import se.obrotra.refillsdk.modules.refill.service.SubscriptionService
import uistate.FailureState
import uistate.LoadingState
import uistate.SuccessState

/*
 * The screens' helpers: CMS texts, the session, coroutine launches with a result callback, view
 * bindings and the SDK services. Java calls them as Extensions.x(...); the section argument of the
 * text look-ups names the screen group a text belongs to and does not change the look-up.
 */

// ---- CMS texts ----

/** The CMS text of the key in the current language; the key itself when the CMS has none. */
fun localized(section: Any?, key: String): String =
    RefillSdk.instance.contentModule.repository.getString(key) ?: key

/** A content property's text key may be missing (no group or product): then the text is "". */
fun localizedOrEmpty(section: Any?, key: String?): String = if (key == null) "" else localized(section, key)

/** Kotlin form: `Section.localized("key")`. */
@JvmName("localizedIn")
fun Any.localized(key: String): String = localized(this, key)

// ---- the SDK, the session and the services (the receiver only names the caller) ----

/** The SDK, whose cancelAllCalls stops the running requests. */
val Any.refillSdk: RefillSdk
    get() = RefillSdk.instance

/** The session (the refill module's repository); Java reads it as getSession(owner). */
internal val Any.session: RefillRepository
    get() = RefillSdk.instance.refillModule.repository

/**
 * These getters read RefillSdk.instance on every access; none of the services is held here.
 */
internal val Any.phoneService: PhoneService
    get() = RefillSdk.instance.refillModule.phoneService

internal val Any.subscriptionService: SubscriptionService
    get() = RefillSdk.instance.refillModule.subscriptionService

internal val Any.authenticationService: AuthenticationService
    get() = RefillSdk.instance.refillModule.authenticationService

/** The app's spacings, in pixels of the fragment's display. */
val Fragment.layoutDimens: LazyDimens
    get() = LazyDimens(requireContext())

/** The side padding of the lists. */
val LazyDimens.horizontalPadding: Int
    get() = large()

/** Logs the text under the tag when debug logging is on. */
fun String.displayLog(tag: String) {
    // Nothing is logged unless NullChecks.debugLogging is set, so these lines are absent from
    // other builds.
    if (NullChecks.debugLogging) Log.d(tag, this)
}

// ---- coroutines: a call, then its callback with the result, on the scope's (main) thread ----

/** Runs the suspend block in the scope and hands its result to the callback. */
fun launch(scope: CoroutineScope, block: suspend () -> Any?, callback: (Any?) -> Any?): Job =
    scope.launch { callback(block()) }

/**
 * Runs the calls one after the other, stopping at the first failure, and hands the callback that
 * failure or, when all succeed, a success (app.coroutine.BatchCallSuspend). mask: the
 * default-argument mask the Java calls pass; the defaults are these.
 */
@Suppress("UNCHECKED_CAST")
fun launchAll(scope: CoroutineScope, blocks: Array<suspend () -> Any?>, callback: (Any?) -> Any?, mask: Int): Job =
    scope.launch {
        // The cast takes every block to return an SDK Result; the batch stops at the first failure
        // and hands the callback that failure, else a success.
        BatchCallSuspend(blocks as Array<suspend () -> Result<*>>, false, null, { callback(it) }, false)
    }

/** Runs the calls side by side, then onDone once all have returned. */
fun CoroutineScope.runAll(vararg blocks: suspend () -> Any?, onDone: () -> Unit): Job =
    launch {
        // Every block starts before any is awaited, so all run side by side. awaitAll throws at
        // the first failure, and then onDone is never called.
        blocks.map { block -> async { block() } }.awaitAll()
        onDone()
    }

/** Runs the task on the main thread after the delay. */
fun runDelayed(owner: Any?, delayMillis: Long, task: () -> Any?) {
    // A new main-thread Handler on each call. The task is not tied to the owner's lifecycle: it
    // runs after the delay whatever state the owner is in.
    Handler(Looper.getMainLooper()).postDelayed({ task() }, delayMillis)
}

/**
 * Follows a view model's state while the fragment's view lives: a loaded state hands its data to
 * onStatus, a failed one its message to onError; onLoading gets true while loading and false once
 * either arrives. mask: the default-argument mask of the Java calls.
 */
fun observeState(
    fragment: Fragment,
    state: LiveData<*>,
    onStatus: ((Any?) -> Any?)?,
    onError: ((Any?) -> Any?)?,
    onLoading: ((Any?) -> Any?)?,
    mask: Int
) {
    // A LiveEventObserver, as app.ui.SingleLiveEvent requires of its observers
    state.observe(fragment.viewLifecycleOwner, LiveEventObserver(0) { event ->
        when (event) {
            is LoadingState -> onLoading?.invoke(true)
            is SuccessState -> {
                // Loading is reported over before the data is handed on, so a callback that leaves
                // the screen runs with the loading already ended.
                onLoading?.invoke(false)
                // event.data is passed on as it is, null included.
                onStatus?.invoke(event.data)
            }
            is FailureState -> {
                onLoading?.invoke(false)
                // The message is passed on as it is, null included.
                onError?.invoke(event.message)
            }
        }
        // Values of any other type are ignored; the observer always returns Unit.
        Unit
    })
}

// ---- views ----

/** The fragment's view binding, made by the factory (app.binding.BindingFactory) on first read. */
fun viewBinding(fragment: Fragment, factory: (Fragment) -> ViewBinding): ViewBindingProperty<Fragment, ViewBinding> =
    fragment.viewBinding(factory)

/** The phone number as typed, without spaces, dashes and other separators (digits and '+' kept). */
fun normalizeInput(text: String): String = text.replace(Regex("[^0-9+]"), "")

// ---- the top-up screens: CMS media, product catalogs, card, error reports ----

/** The URL of the CMS media with this key (a content property's media key), or null. */
fun getMediaUrl(key: String?, owner: Any?): String? =
    if (key == null) null else RefillSdk.instance.contentModule.repository.getUrl(key)

/** The product catalogs fetched so far (the product module's repository). */
fun catalogData(owner: Any?): se.obrotra.refillsdk.modules.product.repository.ProductRepository =
    RefillSdk.instance.productModule.repository

/** The masked number of the customer's payment card as the screens show it ("" without one). */
fun formatMaskedPan(maskedPan: String?): String = maskedPan ?: ""

/** Logs a failed call's developer message when debug logging is on. */
fun reportError(errorMessage: String?, developerMessage: String?, errorCode: Int?, errorType: se.obrotra.refillsdk.http.result.ErrorType?) {
    // Only the type, the code and the developer message are logged, e.g. "NETWORK 500: timeout";
    // errorMessage is not logged.
    if (NullChecks.debugLogging) Log.e("LogError", "$errorType $errorCode: $developerMessage")
}

/** The app's spacings (the Application's LazyDimens). */
fun spacing(fragment: Fragment): LazyDimens =
    (fragment.requireActivity().application as se.obrotra.refill.TeliaFinlandApplication).dimens
