package events

import se.obrotra.refillsdk.http.result.ErrorType

/** A call failed; message is the text to show. */
class FailureEvent(val message: String, val errorType: ErrorType?)
