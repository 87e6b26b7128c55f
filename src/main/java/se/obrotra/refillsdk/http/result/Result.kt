/*
 * Represents an outcome as either a Success with a body or a Failure with messages, an optional
 * code and an ErrorType; onError and onSuccess run only for the matching case and return the same
 * instance, so calls can be chained.
 */
package se.obrotra.refillsdk.http.result

sealed class Result<out T : Any> {

    internal data class Success<out T : Any>(val body: T) : Result<T>()
    data class Failure(
            val errorMessage: String,
            val developerMessage: String,
            val errorCode: Int? = null,
            val errorType: ErrorType
    ) : Result<Nothing>()

    fun onError(action: (errorMessage: String, developerMessage: String, errorCode: Int?, errorType: ErrorType) -> Unit): Result<T> {
        if (this is Failure) {
            action(errorMessage, developerMessage, errorCode, errorType)
        }

        return this
    }

    fun onSuccess(action: (value: T) -> Unit): Result<T> {
        if (this is Success) {
            action(this.body)
        }

        return this
    }

    fun isFailure(): Boolean {
        return this is Failure
    }

    fun isSuccess(): Boolean {
        return this is Success
    }

    internal companion object {
        /**
         * Copies the message into both text fields, falling back to empty strings when it is null,
         * with no error code and ErrorType.OTHER.
         */
        fun createEmptyFailure(message: String? = null): Result.Failure {
            return Result.Failure(errorCode = null, errorMessage = message ?: "", developerMessage = message ?: "", errorType = ErrorType.OTHER)
        }
    }
}
