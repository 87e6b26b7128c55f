package se.obrotra.refillsdk.common

import android.annotation.SuppressLint

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object Util {
    private const val BACKEND_DATE_STRING_FORMAT = "yyyy-MM-dd"
    private val BACKEND_DATE_TIME_STRING_FORMATS = arrayOf(
        "$BACKEND_DATE_STRING_FORMAT'T'HH:mm:ss.SSS'Z'",
        "$BACKEND_DATE_STRING_FORMAT'T'HH:mm:ss.SSSZ",
    )
    private const val BACKEND_DEFAULT_TIMEZONE_ID = "UTC"

    private fun parseDateFromBackendString(value: String): Date? {
        return try {
            // A new formatter is built on every call because SimpleDateFormat is not thread-safe.
            // parse(String) ignores trailing text, so a full date-time string still yields its
            // date part. The day is read in the device's zone, as getBackendDateString and the
            // date picker use it, so a device west of UTC keeps the same calendar day.
            val format = SimpleDateFormat(BACKEND_DATE_STRING_FORMAT, Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }
            format.parse(value)
        } catch (e: ParseException) {
            null
        }
    }

    // Tries each supported date-time pattern in turn; returns null if none matches.
    private fun parseDateTimeFromBackendString(value: String): Date? {
        val format = SimpleDateFormat("", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone(BACKEND_DEFAULT_TIMEZONE_ID)
        }
        // The first pattern reads a literal trailing Z as UTC. The second reads a numeric offset
        // such as +0100. One formatter is reused, and each pass swaps its pattern in place.
        for (dateTimeFormat in BACKEND_DATE_TIME_STRING_FORMATS) {
            try {
                format.applyPattern(dateTimeFormat)
                return format.parse(value)
            } catch (_: ParseException) {}
        }
        return null
    }

    fun Date.getBackendDateString(): String = getBackendDateString(date = this)

    @SuppressLint("SimpleDateFormat")
    internal fun getBackendDateString(date: Date): String {
        // No time zone is set here, so the date is formatted in the device's default zone, the one
        // a backend day is parsed in; the root locale keeps the digits the backend reads, whatever
        // the device's language.
        val format = SimpleDateFormat(BACKEND_DATE_STRING_FORMAT, Locale.ROOT)
        return format.format(date)
    }

    fun String.getDateFromBackendString(dateTime: Boolean = false): Date? = getDateFromBackendString(value = this, dateTime = dateTime)

    @SuppressLint("SimpleDateFormat")
    internal fun getDateFromBackendString(value: String?, dateTime: Boolean = false): Date? {
        // A null value returns null without parsing.
        return value?.run { if (dateTime) parseDateTimeFromBackendString(value) else parseDateFromBackendString(value) }
    }

    // Launches the predicate in a coroutine scope built from the owner's context.
    internal fun <T> invokePredicate(owner: CancellableContinuation<T>, predicate: suspend () -> T) {
        CoroutineScope(owner.context).launch { owner.resume(predicate()) }
    }

    internal fun verifyIntentFilterScheme(scheme: String) {
        // Any character outside ASCII letters fails the check, including digits, '+', '-' and '.'.
        // An empty scheme passes.
        val regex = Pattern.compile("[^A-Za-z]")
        val matcher = regex.matcher(scheme)
        // check throws IllegalStateException with this message.
        check(!matcher.find()) { "No special characters and numerics are allowed in intent filter scheme: $scheme" }
    }
}
