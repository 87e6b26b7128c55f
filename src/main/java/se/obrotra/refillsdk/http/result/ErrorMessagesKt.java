/*
 * Extracts the user-facing and developer messages from a JSON error body. It falls back to
 * defaults when the body is null, empty, not valid JSON, or lacks the key. getErrorMessage reads
 * the "message" key and otherwise falls back to getDefaultErrorMessage, which looks up the type in
 * ApiClient.errorMessages. getDeveloperMessage reads "developerMessage" and otherwise falls back
 * to a fixed text.
 */
package se.obrotra.refillsdk.http.result;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.coroutine.ApiClient;

import runtime.NullChecks;

public final class ErrorMessagesKt {
    private static final String JSON_DEVELOPER_MESSAGE = "developerMessage";
    private static final String JSON_ERROR_MESSAGE = "message";
    private static final String TAG = "ErrorMessages";

    public static final String getDefaultErrorMessage(ErrorType errorType) {
        NullChecks.checkNotNullParameter("errorType", errorType);
        // The lookup uses ApiClient.errorMessages, not the map in ErrorMessages, and a type with
        // no entry gets the generic text.
        String message = (String) ApiClient.errorMessages.get(errorType);
        return message == null ? "Something went wrong..." : message;
    }

    public static final String getDeveloperMessage(String errorBody) {
        String developerMessage;
        // Null and empty bodies skip parsing entirely. For example, {"developerMessage":"x"}
        // yields x, while {} yields the fallback text.
        if (errorBody != null && errorBody.length() > 0) {
            try {
                JSONObject json = new JSONObject(errorBody);
                if (json.has(JSON_DEVELOPER_MESSAGE)) {
                    developerMessage = json.getString(JSON_DEVELOPER_MESSAGE);
                } else {
                    developerMessage = null;
                }
            } catch (JSONException jsonException) {
                Log.e(TAG, "Could not find \"" + JSON_DEVELOPER_MESSAGE + "\" key in error body");
                developerMessage = null;
            }
        } else {
            developerMessage = null;
        }
        return developerMessage == null ? "No developer message provided" : developerMessage;
    }

    public static final String getErrorMessage(String errorBody, ErrorType errorType) {
        NullChecks.checkNotNullParameter("errorType", errorType);
        String errorMessage;
        if (errorBody != null && errorBody.length() > 0) {
            try {
                JSONObject json = new JSONObject(errorBody);
                if (json.has(JSON_ERROR_MESSAGE)) {
                    errorMessage = json.getString(JSON_ERROR_MESSAGE);
                } else {
                    errorMessage = null;
                }
            } catch (JSONException jsonException) {
                Log.e(TAG, "Could not find \"" + JSON_ERROR_MESSAGE + "\" key in error body");
                errorMessage = null;
            }
        } else {
            errorMessage = null;
        }
        // For example, an unusable body passed with UNAUTHORIZED yields the configured default for
        // UNAUTHORIZED.
        return errorMessage == null ? getDefaultErrorMessage(errorType) : errorMessage;
    }
}
