/*
 * Holds one shared map from error type to a user-facing fallback message, built once when the
 * class loads and returned unchanged by getDefault.
 */
package se.obrotra.refillsdk.http.result;

import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class ErrorMessages {
    public static final ErrorMessages INSTANCE = new ErrorMessages();

    /**
     * Default error messages if no message was provided
     */
    private static final Map<ErrorType, String> default_;

    static {
        // The seven entries cover every ErrorType except CANCELLED_BY_USER, so a lookup for that
        // type finds no entry.
        Pair[] entries = new Pair[7];
        entries[0] = new Pair(ErrorType.RESPONSE_EMPTY, "Something went wrong, please try again later");
        entries[1] = new Pair(ErrorType.NO_RESPONSE_BODY, "Something went wrong, please try again later");
        entries[2] = new Pair(ErrorType.UNAUTHORIZED, "Authentication error. Please log in again");
        entries[3] = new Pair(ErrorType.END_OF_LIFE,
                "This version of the app is no longer supported. Please download the latest app from Google Play Store");
        entries[4] = new Pair(ErrorType.DOWN_FOR_MAINTENANCE,
                "Server is down for maintenance at the moment. Please try again in a little while");
        entries[5] = new Pair(ErrorType.PARSE_ERROR, "An unexpected error occurred, please try again later");
        entries[6] = new Pair(ErrorType.OTHER, "Something went wrong, please try again later");
        // mapOf yields a read-only map, and if a key were repeated the later pair would replace
        // the earlier one.
        default_ = MapsKt.mapOf(entries);
    }

    private ErrorMessages() {}

    /**
     * Returns the same shared map on every call.
     */
    public final Map<ErrorType, String> getDefault() {
        return default_;
    }
}
