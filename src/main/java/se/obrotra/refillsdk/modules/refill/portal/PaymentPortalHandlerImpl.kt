/*
 * Opens a web payment portal for one transaction, either in a Custom Tab or an external browser,
 * and reports the outcome to a single pending listener. launchPaymentPortal stores the listener
 * and payment method, then builds a URL whose callback points back to the app's scheme. The host
 * app must then forward its onNewIntent and resume events here. A matching callback intent decides
 * the result from its host, while a resume with no callback decides it from the payment method.
 * After any outcome the shared state is cleared, so each launch reports at most once.
 */
package se.obrotra.refillsdk.modules.refill.portal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.browser.customtabs.CustomTabsIntent

import se.obrotra.refillsdk.config.CompanyConfig
import se.obrotra.refillsdk.config.EnvironmentConfig
import se.obrotra.refillsdk.config.LanguageConfig
import se.obrotra.refillsdk.config.UrlLaunchModeMethod
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.modules.refill.entity.enum_.PaymentAction
import se.obrotra.refillsdk.modules.refill.entity.enum_.PaymentMethod

internal class PaymentPortalHandlerImpl(
    private val intentFilterScheme: String,
    private val environment: EnvironmentConfig,
    private val company: CompanyConfig,
    private val language: LanguageConfig,
    private val urlLaunchMethod: UrlLaunchModeMethod,
    private val enableLog: Boolean
) : PaymentPortalHandler {

    companion object {
        private const val TAG = "PaymentPortalHandler"
    }

    /**
     * Non-null only while a launch awaits its outcome; both event handlers ignore events when this
     * or activePaymentMethod is null.
     */
    private var activeResultListener: PaymentPortalResultListener? = null
    /**
     * True while a callback intent should arrive before a resume is trusted; the resume path
     * clears it after using its one delay.
     */
    private var expectingNewIntent = false
    private var activePaymentMethod: PaymentMethod? = null

    override fun launchPaymentPortal(
        context: Context,
        action: PaymentAction,
        method: PaymentMethod,
        transactionId: String,
        resultListener: PaymentPortalResultListener
    ) {
        // Overwrites any earlier pending listener, which then never receives a result.
        this.activeResultListener = resultListener
        this.activePaymentMethod = method

        // Swish returns to the app without a callback intent
        expectingNewIntent = method != PaymentMethod.SWISH
        val url =
            createPaymentPortalUri(action, method, transactionId)
        if (enableLog) Log.d(
            TAG,
            "Launching payment portal with url: $url"
        )

        // Either branch can throw, for example when no app can handle the URL. The catch reports
        // that and clears state, so later events are ignored.
        try {
            when (urlLaunchMethod) {
                UrlLaunchModeMethod.EMBEDDED ->
                    CustomTabsIntent.Builder()
                        .build()
                        .launchUrl(
                            context,
                            url
                        )
                UrlLaunchModeMethod.EXTERNAL -> {
                    val intent =
                        Intent(Intent.ACTION_VIEW)
                    intent.data = url
                    context.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            if (enableLog) Log.w(TAG, "Could not open payment portal: ${e.message}")
            this.activeResultListener?.onFailure(
                ErrorType.OTHER,
                e.message
            )
            this.activeResultListener = null
            this.activePaymentMethod = null
            this.expectingNewIntent = false
        }
    }

    private fun createPaymentPortalUri(
        action: PaymentAction,
        method: PaymentMethod? = null,
        transactionId: String
    ): Uri {
        val sb = StringBuilder(getPaymentPortalBaseUrl())
        sb.append("?company=${getValueForPaymentPortal(company)}")
        sb.append("&language=${language.value}")
        sb.append("&action=${action.value}")
        sb.append("&transactionId=${transactionId}")
        // launchPaymentPortal always passes a method, so paymentMethod is always present on that
        // path.
        if (method != null) {
            sb.append("&paymentMethod=${method.value}")
        }
        if (enableLog) {
            sb.append("&debug=true")
        }
        sb.append("&callback=${intentFilterScheme}://")

        return Uri.parse(sb.toString())
    }

    private fun getPaymentPortalBaseUrl(): String {
        // Exhaustive over EnvironmentConfig, as is the company mapping below, so adding an enum
        // value requires a new case here.
        return when (environment) {
            EnvironmentConfig.TEST -> "https://tsecure1.portal.example/webapps/payment-portal"
            EnvironmentConfig.STAGING -> "https://ssecure1.portal.example/webapps/payment-portal"
            EnvironmentConfig.PRODUCTION -> "https://secure.portal.example/webapps/payment-portal"
        }
    }

    private fun getValueForPaymentPortal(config: CompanyConfig) =
        when (config) {
            CompanyConfig.TELIA_SWEDEN -> "telia"
            CompanyConfig.TELIA_FINLAND -> "cyvalor"
            CompanyConfig.TELIA_NORWAY -> "netcom"
            CompanyConfig.HALEBOP -> "halebop"
            CompanyConfig.TELENOR -> "telenor"
        }

    override fun onNewIntent(intent: Intent): Boolean {
        // After an outcome clears the state, later callbacks return false so the caller can handle
        // them itself.
        if (activeResultListener == null || activePaymentMethod == null) {
            return false
        }

        if (enableLog) Log.d(TAG, "Handling intent: $intent")

        // Returning false lets the host app route its other deep links itself.
        if (intent.scheme == null ||
            intent.scheme != intentFilterScheme
        ) {
            if (enableLog) Log.d(TAG, "Intent not ours to handle")
            return false
        }

        // The outcome is the callback's host (the portal appends it to "<scheme>://"), not the query
        val wasSuccess = (intent.data?.host?.contains("success") ?: false)
        // Used only on failure; null when the callback has no message parameter.
        val errorMessage = intent.data?.getQueryParameter("message")

        if (wasSuccess) {
            activeResultListener?.onSuccess()
        } else {
            activeResultListener?.onFailure(
                ErrorType.OTHER,
                errorMessage
            )
        }

        // Clearing all three makes a later onResumedAppLifecycle return early, so the outcome is
        // not reported twice.
        activeResultListener = null
        activePaymentMethod = null
        expectingNewIntent = false

        return true
    }

    override fun onResumedAppLifecycle() {
        if (activeResultListener == null || activePaymentMethod == null) {
            return
        }

        // When returning from the portal, the resume can run before the callback intent is
        // delivered.
        if (expectingNewIntent) {
            if (enableLog) Log.d(
                TAG,
                "Expecting onNewIntent() but got onResumedAppLifecycle(). Delaying the action for 1 second in case onNewIntent() gets called."
            )
            // Cleared so the delayed re-run takes the method-based branch. If onNewIntent arrives
            // first, it clears the listener and the re-run stops at the null check.
            expectingNewIntent = false
            Handler(Looper.getMainLooper()).postDelayed(
                { onResumedAppLifecycle() },
                1000
            )
            return
        }

        if (enableLog) Log.d(
            TAG,
            "Handling onResumedAppLifecycle()"
        )

        // Reached with no callback. For methods that should have called back, returning to the app
        // counts as cancellation by the user. For the method that returns without a callback, it
        // counts as success.
        when (activePaymentMethod!!) {
            PaymentMethod.PAYMENT_CARD, PaymentMethod.VIPPS ->
                activeResultListener?.onFailure(ErrorType.CANCELLED_BY_USER, null)
            PaymentMethod.SWISH ->
                activeResultListener?.onSuccess()
        }

        // expectingNewIntent is already false here, set either at launch or in the delay branch.
        activeResultListener = null
        activePaymentMethod = null
    }
}
