/*
 * Builds one process-wide SDK object from an SdkConfig. It resolves the company, then sets up the
 * shared ApiClient's OkHttp client with headers, cookies, body logging and timeouts, and sends
 * ApiClient log output to this instance's listener list. It creates a feature module only for each
 * config section that is present. Callers must run init before reading instance; each later init
 * replaces the instance and resets ApiClient's static client and log sink. Module getters throw
 * IllegalStateException for absent sections, which onNewIntent and onResumedAppLifecycle catch so
 * they can skip disabled modules.
 */
package se.obrotra.refillsdk

import android.content.Context
import android.content.Intent

import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import app.coroutine.ApiClient
import app.coroutine.BatchCallSuspend
import app.coroutine.HeaderConfig
import app.coroutine.HeaderInterceptor
import app.coroutine.LogSink
import app.coroutine.ResultCallbackSuspend

import java.net.CookieManager
import java.net.CookiePolicy
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import se.obrotra.refillsdk.modules.content.config.ContentModuleConfig
import se.obrotra.refillsdk.modules.product.config.ProductModuleConfig

import se.obrotra.refillsdk.config.CompanyConfig
import se.obrotra.refillsdk.config.SdkConfig
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.content.ContentModule
import se.obrotra.refillsdk.modules.product.ProductModule
import se.obrotra.refillsdk.modules.refill.RefillModule
import se.obrotra.refillsdk.modules.refill.config.RefillModuleConfig
import se.obrotra.refillsdk.modules.simregistration.SimRegistrationModule
import se.obrotra.refillsdk.modules.simregistration.config.SimRegistrationModuleConfig

class RefillSdk private constructor(context: Context, private val config: SdkConfig) {
    companion object {
        private const val CURRENT_API_VERSION = 8
        private const val CURRENT_REST_VERSION = 3
        /**
         * Null until init runs, and replaced on each later init. Because it is a public var field,
         * Java callers can read or overwrite it directly.
         */
        @JvmField
        var INSTANCE: RefillSdk? = null

        @JvmStatic
        fun init(context: Context, config: SdkConfig) {
            // Stores the application context when one is available. It falls back to the passed
            // context only when applicationContext is null.
            INSTANCE = RefillSdk(context.applicationContext ?: context, config)
        }

        @JvmStatic
        val instance: RefillSdk
            get() = INSTANCE ?: throw IllegalStateException("RefillSdk not initialized. Call RefillSdk.init() first.")

        @JvmStatic
        val isInitialized: Boolean
            get() = INSTANCE != null
    }

    /**
     * A public field. The add, remove and clear methods and reportError all lock this instance
     * around it.
     */
    @JvmField
    val globalErrorListeners = mutableListOf<LogSink>()

    /**
     * Each field stays uninitialized when its config section is null. The public getters check the
     * section first, so an unset lateinit is never read.
     */
    private lateinit var _contentModule: ContentModule
    private lateinit var _productModule: ProductModule
    private lateinit var _refillModule: RefillModule
    private lateinit var _simRegistrationModule: SimRegistrationModule

    init {
        // If the company string maps to no CompanyConfig, error throws IllegalStateException here.
        // Nothing else is set up, and INSTANCE keeps its previous value.
        val companyConfig = CompanyConfig.Companion.getFromConfigString(config.applicationConfig.company)
            ?: error("Company invalid. Check ApplicationConfig.company value.")

        // The last value is a random UUID made once per SDK instance. Every request from this
        // instance sends the same value, and a new init produces a new one.
        val headerConfig = HeaderConfig(
            config.applicationConfig.apiKey,
            config.applicationConfig.applicationId,
            config.applicationConfig.applicationVersionCode,
            config.applicationConfig.applicationVersionName,
            companyConfig.value,
            config.applicationConfig.environment.value,
            config.applicationConfig.countryCode,
            config.applicationConfig.language.value,
            UUID.randomUUID().toString(),
        )

        val cookieManager = CookieManager()
        // ACCEPT_ALL stores cookies from any server in this in-memory manager. They last only as
        // long as the client built below.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
        val cookieJar = JavaNetCookieJar(cookieManager)

        // Interceptors run in list order. Headers are added before the logging interceptor sees
        // the request, so logged requests include them, and bodies are logged in full.
        val interceptors = listOfNotNull<Interceptor>(
            HeaderInterceptor(headerConfig),
            HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY },
        )

        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.MILLISECONDS
        // Times are in milliseconds: 10 s to connect, 30 s per read and 10 s per write. A
        // callTimeout of 0 means a whole call has no overall limit.
        builder.connectTimeout(10000, unit)
        builder.callTimeout(0, unit)
        builder.readTimeout(30000, unit)
        builder.writeTimeout(10000, unit)
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }
        builder.cookieJar(cookieJar)
        // ApiClient holds the client statically, so these settings apply to every ApiClient call
        // in the process.
        ApiClient.okHttpClient = builder.build()

        // Errors from ApiClient reach only the listeners registered on this instance, each at the
        // level triggerGlobalErrorListener chose for its error type.
        ApiClient.logSink = object : LogSink {
            override fun onDebug(msg: String) = reportError(msg, LogSink::onDebug)
            override fun onInfo(msg: String) = reportError(msg, LogSink::onInfo)
            override fun onError(msg: String) = reportError(msg, LogSink::onError)
        }

        if (config.contentConfig != null) {
            _contentModule = ContentModule(
                context,
                ContentModuleConfig(
                    language = config.applicationConfig.language,
                    company = companyConfig,
                    environment = config.applicationConfig.environment,
                    apiVersion = config.contentConfig.apiVersion,
                    enableLog = config.contentConfig.enabled,
                ),
            )
        }
        // The product module gets only the company and no context.
        if (config.productConfig != null) {
            _productModule = ProductModule(ProductModuleConfig(company = companyConfig))
        }
        if (config.refillConfig != null) {
            _refillModule = RefillModule(
                context,
                RefillModuleConfig(
                    environment = config.applicationConfig.environment,
                    company = companyConfig,
                    language = config.applicationConfig.language,
                    intentFilterScheme = config.refillConfig.intentFilterScheme,
                    urlLaunchMethod = config.refillConfig.urlLaunchMethod,
                    enableLog = config.refillConfig.enableLog,
                ),
            )
        }

        if (config.simRegistrationConfig != null) {
            _simRegistrationModule = SimRegistrationModule(
                SimRegistrationModuleConfig(
                    environment = config.applicationConfig.environment,
                    company = companyConfig,
                    language = config.applicationConfig.language,
                    intentFilterScheme = config.simRegistrationConfig.intentFilterScheme,
                    urlLaunchMethod = config.simRegistrationConfig.urlLaunchMethod,
                    enableLog = config.simRegistrationConfig.enableLog,
                ),
            )
        }
    }

    val contentModule: ContentModule
        get() = if (config.contentConfig != null) _contentModule
            else throw IllegalStateException("Module cannot be used - ContentConfig was not provided in SdkConfig.")

    val productModule: ProductModule
        get() = if (config.productConfig != null) _productModule
            else throw IllegalStateException("Module cannot be used - ProductConfig was not provided in SdkConfig.")

    val refillModule: RefillModule
        get() = if (config.refillConfig != null) _refillModule
            else throw IllegalStateException("Module cannot be used - RefillConfig was not provided in SdkConfig.")

    val simRegistrationModule: SimRegistrationModule
        get() = if (config.simRegistrationConfig != null) _simRegistrationModule
            else throw IllegalStateException("Module cannot be used - SimRegistrationConfig was not provided in SdkConfig.")

    // region Public API
    @Synchronized
    fun addGlobalErrorListener(listener: LogSink) {
        // The contains check keeps a listener from being registered twice, which would make it
        // receive each message twice. Duplicates are judged by the listener's equals.
        if (!globalErrorListeners.contains(listener)) {
            globalErrorListeners.add(listener)
        }
    }

    @Synchronized
    fun removeGlobalErrorListener(listener: LogSink) {
        // Removes at most one matching entry, and does nothing if the listener is absent.
        globalErrorListeners.remove(listener)
    }

    @Synchronized
    fun clearGlobalErrorListeners() {
        globalErrorListeners.clear()
    }

    fun cancelAllCalls() {
        // Does nothing when no client exists. cancelAll holds the dispatcher lock, which keeps its
        // queues from changing while calls are cancelled.
        ApiClient.okHttpClient?.dispatcher?.cancelAll()
    }

    fun cancelCall(tag: String) {
        ApiClient.cancelByTag(tag)
    }

    val numRunningCalls: Int
        get() {
            // Counts only calls the dispatcher is running, not queued ones. It returns 0 if
            // ApiClient has no client.
            return ApiClient.okHttpClient?.dispatcher?.runningCallsCount() ?: 0
        }

    fun isCallQueuedOrRunning(tag: String): Boolean {
        // True while ApiClient can find a queued or running call with this tag.
        return ApiClient.findCallByTag(tag) != null
    }

    fun setDefaultErrorMessages(defaultErrorMessages: Map<ErrorType, String>) {
        // Merges instead of replacing: given entries override the same ErrorType and all others
        // keep their messages. For example, {A: x, B: y} merged with {B: z} gives {A: x, B: z}. A
        // new map is assigned rather than the old one being edited.
        val messages = ApiClient.errorMessages.toMutableMap()
        for ((errorType, message) in defaultErrorMessages) {
            messages[errorType] = message
        }
        ApiClient.errorMessages = messages
    }

    fun <T : Any> initCall(
        predicate: suspend () -> Result<T>,
        throwOnError: Boolean = true,
        coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
        onResult: ((Result<T>) -> Unit)? = null,
    ) {
        // launch overrides the scope's dispatcher with IO, so a Main scope still runs predicate on
        // an IO thread, while the scope's Job still controls cancellation. The default scope is
        // new on each call.
        coroutineScope.launch(Dispatchers.IO) { ResultCallbackSuspend(predicate, onResult, throwOnError) }
    }

    /**
     * predicates follows five defaulted parameters, so positional lambdas would bind to
     * throwOnError first. Callers must name predicates or pass every earlier argument.
     */
    fun initCalls(
        throwOnError: Boolean = true,
        cancelOtherOnError: Boolean = true,
        coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
        onEach: ((List<Result<*>>) -> Unit)? = null,
        onResult: ((Result<*>) -> Unit)? = null,
        vararg predicates: suspend () -> Result<*>,
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            // Sequential mode is the one that stops at the first failure, so cancelling the other
            // calls on an error means not running them in parallel.
            BatchCallSuspend(
                calls = predicates,
                parallel = !cancelOtherOnError,
                onComplete = onEach,
                onResult = onResult,
                dispatch = throwOnError)
        }
    }
    // endregion Public API

    /**
     * Forwards an error to every registered global error listener, at the given level.
     */
    @Synchronized
    private fun reportError(log: String, level: LogSink.(String) -> Unit) {
        // Runs under the instance lock, so listener changes wait until all listeners have been
        // called. A listener that throws stops the remaining ones and propagates to the caller.
        globalErrorListeners.forEach { it.level(log) }
    }

    /**
     * Gives opportunity for each module to parse and act on the intent
     * @param intent the intent to parse
     * @return true if any module can act on the intent
     */
    fun onNewIntent(intent: Intent?): Boolean {
        // A null intent is never offered to any module.
        if (intent == null) return false
        var found = false
        try {
            // If refill is not configured, its getter throws IllegalStateException, which is
            // caught so sim registration still sees the intent. An IllegalStateException from the
            // module's own onNewIntent is also caught here.
            found = refillModule.onNewIntent(intent)
        } catch (_: IllegalStateException) {
        }

        try {
            // The module call stands left of ||, so it runs even when refill already claimed the
            // intent. The result is true if either module returned true.
            found = simRegistrationModule.onNewIntent(intent) || found
        } catch (_: IllegalStateException) {
        }
        return found
    }

    /**
     * Needs to be called when the app is in onResume lifecycle
     */
    fun onResumedAppLifecycle() {
        try {
            // Each module is handled in its own try, so an unconfigured refill module does not
            // stop sim registration from being notified.
            refillModule.onResumedAppLifecycle()
        } catch (_: IllegalStateException) {
        }
        try {
            simRegistrationModule.onResumedAppLifecycle()
        } catch (_: IllegalStateException) {
        }
    }
}
