package logging

import android.util.Log

/**
 * Warning log of a prefixed message under the caller's tag.
 */
object Logger {
    fun w(prefix: String, message: String, tag: String) {
        // No separator is added between prefix and message.
        Log.w(tag, prefix + message)
    }
}
