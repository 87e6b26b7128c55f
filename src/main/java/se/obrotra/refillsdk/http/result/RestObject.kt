/*
 * Carries a response payload together with optional user-facing and developer messages.
 */
package se.obrotra.refillsdk.http.result

internal data class RestObject<T>(val message: String? = null, val developerMessage: String? = null, val data: T)
