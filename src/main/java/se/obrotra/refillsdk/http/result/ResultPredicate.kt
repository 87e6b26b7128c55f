package se.obrotra.refillsdk.http.result

import app.coroutine.ApiClient

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Executes request and returns a [Result] depending on the predicate passed to `predicate`.
 * @param request A [Call] from the API.
 * @param predicate A predicate to decide the values on the result.
 */
suspend fun <T : Any> getCustomResult(
    request: Call<T>,
    predicate: (Call<T>?, Response<T>?, Throwable?) -> Result<T>
): Result<T> = suspendCoroutine { continuation ->
    request.enqueue(object : Callback<T> {
        override fun onFailure(call: Call<T>, error: Throwable) {
            // On a transport failure no call or response is given, so the predicate must treat
            // both as null.
            continuation.resume(predicate(null, null, error))
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            continuation.resume(predicate(call, response, null))
        }
    })
}

/**
 * Executes request and returns a [Result]. This is for [Call]s that do not have data objects.
 */
suspend fun Call<Void>.getEmptyResult(): Result<Boolean> = suspendCoroutine { continuation ->
    enqueue(object : Callback<Void> {
        override fun onFailure(call: Call<Void>, error: Throwable) {
            // A transport failure puts an empty user message first and the throwable text in
            // the developer slot. This order is the reverse of the HTTP-error branch.
            val message = error.message
            val failure = Result.Failure("", message ?: "", null, ErrorType.OTHER)
            triggerGlobalErrorListener(failure.errorType, failure.errorMessage)
            continuation.resume(failure)
        }

        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            val code = response.code()
            // Any code from 200 to 399 counts as success even with no body, and yields TRUE.
            if (code in 200 until 400) {
                continuation.resume(Result.Success(true))
            } else {
                val errorType = getErrorTypeForResponseCode(response.code())
                // The error body is read once here and then parsed twice for two fields.
                val errorBody = response.errorBody()?.string()
                val errorMessage = getErrorMessage(errorBody, errorType)
                val developerMessage = getDeveloperMessage(errorBody)
                val failure = Result.Failure(errorMessage, developerMessage, response.code(), errorType)
                triggerGlobalErrorListener(errorType, errorMessage)
                continuation.resume(failure)
            }
        }
    })
}

/**
 * The same as [getEmptyResult], called with the [Call] as its argument.
 */
@JvmName("getEmptyResultOf")
suspend fun getEmptyResult(call: Call<Void>): Result<Boolean> = call.getEmptyResult()

/**
 * Calls [getCustomResult] using the [standardPredicate]. This is for [Call]s with data objects.
 */
suspend fun <T : Any> Call<T>.getResult(): Result<T> = getCustomResult(this, ::standardPredicate)

/**
 * The same as [getResult], called with the [Call] as its argument.
 */
@JvmName("getResultOf")
suspend fun <T : Any> getResult(call: Call<T>): Result<T> = call.getResult()

/**
 * Maps the outcome of a [Call] with a [RestObject] body to a [Result].
 */
fun <T : Any> standardPredicate(call: Call<T>?, response: Response<T>?, throwable: Throwable?): Result<T> {
    var errorBody: String? = null
    val responseBody = response?.body()
    val result: Result<T> = if (response == null) {
        Result.Failure(ErrorType.RESPONSE_EMPTY.getDefaultErrorMessage(),
            "Response object is null: " + throwable?.message,
            null, ErrorType.RESPONSE_EMPTY)
    } else {
        val code = response.code()
        if (code in 200 until 400) {
            if (responseBody != null) {
                try {
                    // Bodies that are not RestObject throw ClassCastException and end up as
                    // PARSE_ERROR.
                    val responseObject = responseBody as RestObject<*>
                    // A 2xx response whose data field is null is treated as a failure, using
                    // the server's own message when present.
                    if (responseObject.data != null) {
                        Result.Success(responseBody)
                    } else {
                        val message = responseObject.message
                        val developerMessage = responseObject.developerMessage
                        Result.Failure(message ?: ErrorType.NO_RESPONSE_BODY.getDefaultErrorMessage(),
                            developerMessage
                                ?: ("Response data is null: " + (if (throwable != null) throwable.message else errorBody)),
                            response.code(), ErrorType.NO_RESPONSE_BODY)
                    }
                } catch (exception: Exception) {
                    Result.Failure(ErrorType.PARSE_ERROR.getDefaultErrorMessage(),
                        "Unknown error: " + exception.message,
                        response.code(), ErrorType.PARSE_ERROR)
                }
            } else {
                Result.Failure(ErrorType.NO_RESPONSE_BODY.getDefaultErrorMessage(),
                    "Response body is null: " + (if (throwable != null) throwable.message else errorBody),
                    response.code(), ErrorType.NO_RESPONSE_BODY)
            }
        } else {
            val errorType = getErrorTypeForResponseCode(response.code())
            errorBody = response.errorBody()?.string()
            val errorMessage = getErrorMessage(errorBody, errorType)
            val developerMessage = getDeveloperMessage(errorBody)
            Result.Failure(errorMessage, developerMessage, response.code(), errorType)
        }
    }
    if (result is Result.Failure) {
        triggerGlobalErrorListener(result.errorType, result.errorMessage)
    }
    return result
}

/**
 * Only UNAUTHORIZED, DOWN_FOR_MAINTENANCE and END_OF_LIFE reach the sink, each at a different
 * level. Other types and a missing sink are ignored.
 */
fun triggerGlobalErrorListener(errorType: ErrorType?, message: String) {
    when (errorType) {
        ErrorType.UNAUTHORIZED -> ApiClient.logSink?.onError(message)
        ErrorType.DOWN_FOR_MAINTENANCE -> ApiClient.logSink?.onInfo(message)
        ErrorType.END_OF_LIFE -> ApiClient.logSink?.onDebug(message)
        else -> {}
    }
}

/**
 * 401 and 403 map to UNAUTHORIZED, 410 to END_OF_LIFE, 503 to DOWN_FOR_MAINTENANCE, and
 * everything else to OTHER.
 */
private fun getErrorTypeForResponseCode(responseCode: Int): ErrorType =
    if (responseCode != 401 && responseCode != 403)
        if (responseCode != 410) if (responseCode != 503) ErrorType.OTHER else ErrorType.DOWN_FOR_MAINTENANCE
        else ErrorType.END_OF_LIFE
    else ErrorType.UNAUTHORIZED
