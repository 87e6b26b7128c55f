/*
 * Categories of request failure, used to choose default messages and global listener routing.
 */
package se.obrotra.refillsdk.http.result;

public enum ErrorType {
    RESPONSE_EMPTY,
    NO_RESPONSE_BODY,
    UNAUTHORIZED,
    DOWN_FOR_MAINTENANCE,
    END_OF_LIFE,
    PARSE_ERROR,
    CANCELLED_BY_USER,
    OTHER
}
