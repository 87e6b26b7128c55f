package se.obrotra.refillsdk.http.result

import android.util.Log

import org.json.JSONException
import org.json.JSONObject

import app.coroutine.ApiClient

private const val JSON_DEVELOPER_MESSAGE = "developerMessage"
private const val JSON_ERROR_MESSAGE = "message"
private const val TAG = "ErrorMessages"

fun ErrorType.getDefaultErrorMessage(): String {
    // Looks up the map on ApiClient, not ErrorMessages.getDefault(). A missing type falls back
    // to the generic text.
    val message = ApiClient.errorMessages[this] as String?
    return message ?: "Something went wrong..."
}

/**
 * Null, empty or non-JSON bodies and a missing key all give the same placeholder text, never
 * null.
 */
fun getDeveloperMessage(errorBody: String?): String {
    val developerMessage: String?
    if (errorBody != null && errorBody.length > 0) {
        developerMessage = try {
            val json = JSONObject(errorBody)
            if (json.has(JSON_DEVELOPER_MESSAGE)) {
                json.getString(JSON_DEVELOPER_MESSAGE)
            } else {
                null
            }
        } catch (jsonException: JSONException) {
            // Reached on malformed JSON or a non-string value, not only a missing key, despite
            // the log text.
            Log.e(TAG, "Could not find \"" + JSON_DEVELOPER_MESSAGE + "\" key in error body")
            null
        }
    } else {
        developerMessage = null
    }
    return developerMessage ?: "No developer message provided"
}

/**
 * Prefers the body's "message" field and otherwise uses the per-type default, so the result is
 * never null.
 */
fun getErrorMessage(errorBody: String?, errorType: ErrorType): String {
    val errorMessage: String?
    if (errorBody != null && errorBody.length > 0) {
        errorMessage = try {
            val json = JSONObject(errorBody)
            if (json.has(JSON_ERROR_MESSAGE)) {
                json.getString(JSON_ERROR_MESSAGE)
            } else {
                null
            }
        } catch (jsonException: JSONException) {
            Log.e(TAG, "Could not find \"" + JSON_ERROR_MESSAGE + "\" key in error body")
            null
        }
    } else {
        errorMessage = null
    }
    return errorMessage ?: errorType.getDefaultErrorMessage()
}
