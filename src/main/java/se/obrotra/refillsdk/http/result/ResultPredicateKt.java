/*
 * Bridges Retrofit's callback-based Call.enqueue into suspending functions that yield a Result.
 * Each entry point wraps the caller's continuation in a SafeContinuation and enqueues the request.
 * It then either returns the value at once, if a callback already ran, or returns
 * COROUTINE_SUSPENDED so that the callback resumes the caller later. standardPredicate and
 * getEmptyResult classify responses by status code into Success or Failure and read the error body
 * for messages through ErrorMessagesKt. Every Failure they build is also passed to
 * triggerGlobalErrorListener, which forwards some error types to the shared ApiClient.logSink.
 */
package se.obrotra.refillsdk.http.result;

import app.coroutine.ApiClient;
import app.coroutine.LogSink;

import kotlin.jvm.functions.Function3;

import okhttp3.ResponseBody;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import runtime.NullChecks;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.io.TextStreamsKt;

public final class ResultPredicateKt {

    /**
     * Executes request and returns a {@link Result} depending on the predicate passed to {@code predicate}.
     * @param request A {@link Call} from the API.
     * @param predicate A predicate to decide the values on the result.
     */
    public static final <T, Z extends Result<? extends T>> Object getCustomResult(Call<T> request, Function3 predicate,
            Continuation continuation) {
        // intercepted makes resumption go through the caller's dispatcher. SafeContinuation lets
        // the callback deliver its value either before or after getOrThrow runs.
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        request.enqueue(new Callback<T>() {
            @Override
            public void onFailure(Call<T> call, Throwable error) {
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("error", error);
                // On a transport failure the predicate receives a null call, a null response and
                // the error, so every predicate must accept nulls. standardPredicate turns this
                // case into RESPONSE_EMPTY.
                safeContinuation.resumeWith(predicate.invoke(null, null, error));
            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("response", response);
                // Whatever the predicate returns becomes the value of the suspended call.
                safeContinuation.resumeWith(predicate.invoke(call, response, null));
            }
        });
        // getOrThrow returns the value if a callback has already resumed. Otherwise it returns
        // COROUTINE_SUSPENDED, which tells the caller's coroutine to wait for the callback.
        Object outcome = safeContinuation.getOrThrow();
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return outcome;
    }

    /**
     * Executes request and returns a {@link Result}. This is for {@link Call}s that do not have data objects.
     * @param request A {@link Call} from the API.
     */
    public static final Object getEmptyResult(Call<Void> request, Continuation continuation) {
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        request.enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable error) {
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("error", error);
                String message = error.getMessage();
                // Built in the same argument order as the failure further down. The user message
                // is empty, the second argument is the exception message (or an empty string if
                // that is null), and there is no status code.
                Result.Failure failure = new Result.Failure("", message == null ? "" : message, null,
                        ErrorType.OTHER);
                ResultPredicateKt.triggerGlobalErrorListener(failure.getErrorType(), failure.getErrorMessage());
                safeContinuation.resumeWith(failure);
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("response", response);
                int code = response.code();
                // Any status from 200 to 399 counts as success, for example 204. Because there is
                // no body, Success carries Boolean.TRUE.
                if (200 <= code && code < 400) {
                    safeContinuation.resumeWith(new Result.Success<>(Boolean.TRUE));
                } else {
                    ErrorType errorType = ResultPredicateKt.getErrorTypeForResponseCode(response.code());
                    ResponseBody errorResponseBody = response.errorBody();
                    String errorBody;
                    if (errorResponseBody != null) {
                        // Reading consumes the error body's stream, so it is read once and the
                        // text is reused for both messages.
                        errorBody = TextStreamsKt.readText(errorResponseBody.charStream()); // string() without its checked IOException
                    } else {
                        errorBody = null;
                    }
                    // For example, a 410 with body {"message":"Update"} gives END_OF_LIFE with the
                    // message Update and the developer text "No developer message provided".
                    String errorMessage = ErrorMessagesKt.getErrorMessage(errorBody, errorType);
                    String developerMessage = ErrorMessagesKt.getDeveloperMessage(errorBody);
                    Result.Failure failure = new Result.Failure(errorMessage, developerMessage,
                            Integer.valueOf(response.code()), errorType);
                    // The listener runs synchronously before resumeWith hands the failure back to
                    // the caller.
                    ResultPredicateKt.triggerGlobalErrorListener(errorType, errorMessage);
                    safeContinuation.resumeWith(failure);
                }
            }
        });
        Object outcome = safeContinuation.getOrThrow();
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return outcome;
    }

    /**
     * Calls {@link #getCustomResult} using the {@link #standardPredicate}. This is for {@link Call}s with data objects.
     * @param request A {@link Call} from the API.
     */
    public static final <T> Object getResult(Call<T> request, Continuation continuation) {
        // Wraps standardPredicate as the Function3 that getCustomResult expects, so failures it
        // builds also reach the global listener.
        return getCustomResult(request, (c, r, t) -> standardPredicate((Call) c, (Response) r, (Throwable) t), continuation);
    }

    /**
     * Maps the outcome of a {@link Call} with a {@link RestObject} body to a {@link Result}.
     */
    public static final <T> Result<T> standardPredicate(Call<T> call, Response<T> response, Throwable throwable) {
        // errorBody is assigned only in the branch for status 400 and above. So in the
        // success-code branches with no throwable, the developer text ends in "null", for example
        // "Response body is null: null".
        String errorBody = null;
        Object responseBody;
        if (response != null) {
            responseBody = response.body();
        } else {
            responseBody = null;
        }
        Result result;
        if (response == null) {
            // Reached on transport failure, where the response is null. For example, a throwable
            // with message "timeout" gives the developer text "Response object is null: timeout".
            result = new Result.Failure(ErrorMessagesKt.getDefaultErrorMessage(ErrorType.RESPONSE_EMPTY),
                    "Response object is null: " + (throwable != null ? throwable.getMessage() : null),
                    null, ErrorType.RESPONSE_EMPTY);
        } else {
            int code = response.code();
            if (200 <= code && code < 400) {
                if (responseBody != null) {
                    try {
                        // The cast requires the body to be a RestObject. Any other body type
                        // throws ClassCastException, which the catch below turns into PARSE_ERROR.
                        RestObject responseObject = (RestObject) responseBody;
                        // A body whose data is null is a failure despite the success code. The
                        // server's message and developerMessage are used when present, and
                        // defaults otherwise.
                        if (responseObject.getData() != null) {
                            result = new Result.Success<>(responseBody);
                        } else {
                            String message = responseObject.getMessage();
                            String developerMessage = responseObject.getDeveloperMessage();
                            result = new Result.Failure(message == null
                                    ? ErrorMessagesKt.getDefaultErrorMessage(ErrorType.NO_RESPONSE_BODY) : message,
                                    developerMessage == null
                                    ? "Response data is null: " + (throwable != null ? throwable.getMessage() : errorBody)
                                    : developerMessage,
                                    Integer.valueOf(response.code()), ErrorType.NO_RESPONSE_BODY);
                        }
                    } catch (Exception exception) {
                        result = new Result.Failure(ErrorMessagesKt.getDefaultErrorMessage(ErrorType.PARSE_ERROR),
                                "Unknown error: " + exception.getMessage(),
                                Integer.valueOf(response.code()), ErrorType.PARSE_ERROR);
                    }
                } else {
                    // A success code with no body, for example 204 on a call that expects data,
                    // becomes NO_RESPONSE_BODY.
                    result = new Result.Failure(ErrorMessagesKt.getDefaultErrorMessage(ErrorType.NO_RESPONSE_BODY),
                            "Response body is null: " + (throwable != null ? throwable.getMessage() : errorBody),
                            Integer.valueOf(response.code()), ErrorType.NO_RESPONSE_BODY);
                }
            } else {
                // Status 400 and above lands here. For example, 401 maps to UNAUTHORIZED, and its
                // message comes from the body's "message" key or the default for that type.
                ErrorType errorType = getErrorTypeForResponseCode(response.code());
                ResponseBody errorResponseBody = response.errorBody();
                if (errorResponseBody != null) {
                    errorBody = TextStreamsKt.readText(errorResponseBody.charStream()); // string() without its checked IOException
                }
                String errorMessage = ErrorMessagesKt.getErrorMessage(errorBody, errorType);
                String developerMessage = ErrorMessagesKt.getDeveloperMessage(errorBody);
                result = new Result.Failure(errorMessage, developerMessage, Integer.valueOf(response.code()),
                        errorType);
            }
        }
        // Each failure from any branch above reaches the listener exactly once, after it has been
        // classified.
        if (result instanceof Result.Failure) {
            Result.Failure failure = (Result.Failure) result;
            triggerGlobalErrorListener(failure.getErrorType(), failure.getErrorMessage());
        }
        return result;
    }

    /**
     * Only three types produce output, each at its own log level: UNAUTHORIZED as error,
     * DOWN_FOR_MAINTENANCE as info, and END_OF_LIFE as debug. A null type, any other type, or a
     * null sink does nothing.
     */
    public static final void triggerGlobalErrorListener(ErrorType errorType, String message) {
        if (errorType == null) {
            return;
        }
        LogSink logSink;
        switch (errorType) {
            case UNAUTHORIZED:
                // The sink is read from ApiClient on each call rather than cached.
                logSink = ApiClient.logSink;
                if (logSink != null) {
                    logSink.onError(message);
                }
                break;
            case DOWN_FOR_MAINTENANCE:
                logSink = ApiClient.logSink;
                if (logSink != null) {
                    logSink.onInfo(message);
                }
                break;
            case END_OF_LIFE:
                logSink = ApiClient.logSink;
                if (logSink != null) {
                    logSink.onDebug(message);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps 401 and 403 to UNAUTHORIZED, 410 to END_OF_LIFE and 503 to DOWN_FOR_MAINTENANCE. Any
     * other code, for example 404 or 500, becomes OTHER.
     */
    private static final ErrorType getErrorTypeForResponseCode(int responseCode) {
        return responseCode != 401 && responseCode != 403
                ? responseCode != 410 ? responseCode != 503 ? ErrorType.OTHER : ErrorType.DOWN_FOR_MAINTENANCE
                        : ErrorType.END_OF_LIFE
                : ErrorType.UNAUTHORIZED;
    }
}
