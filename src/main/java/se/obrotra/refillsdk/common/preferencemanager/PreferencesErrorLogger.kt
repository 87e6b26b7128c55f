package se.obrotra.refillsdk.common.preferencemanager

import android.util.Log
import se.obrotra.refillsdk.modules.content.config.ContentModuleConfig
import se.obrotra.refillsdk.modules.refill.config.RefillModuleConfig

/**
 * The error listener a module hands its SharedPreferencesManager: kind 3 for the content module
 * (config is its ContentModuleConfig), any other kind for the refill module (config is its
 * RefillModuleConfig). Logs the exception only when that module's config enables logging.
 */
class PreferencesErrorLogger(private val kind: Int, private val config: Any) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        when (kind) {
            // The cast throws a ClassCastException when config does not match kind; an exception
            // without a message is logged with an empty one, its stack trace included.
            3 -> if ((config as ContentModuleConfig).enableLog) Log.e("ContentModule", exception.message ?: "", exception)
            else -> if ((config as RefillModuleConfig).enableLog) Log.e("RefillModule", exception.message ?: "", exception)
        }
    }
}
