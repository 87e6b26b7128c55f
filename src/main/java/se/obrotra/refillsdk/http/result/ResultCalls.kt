/*
 * Each suspend function passes its continuation to the matching static through
 * suspendCoroutineUninterceptedOrReturn, so the static either returns a value at once or resumes
 * the coroutine later. The plain-argument forms only forward to the extensions.
 */
@file:JvmName("ResultCalls")

package se.obrotra.refillsdk.http.result

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import retrofit2.Call

// The Kotlin forms of the continuation-style statics in ResultPredicateKt and ErrorMessagesKt.

suspend fun <T : Any> Call<T>.getResult(): Result<T> =
    suspendCoroutineUninterceptedOrReturn { ResultPredicateKt.getResult(this, it) }

/**
 * Without this JVM name, this function and the extension above would both compile to
 * getResult(Call, Continuation) in ResultCalls and clash.
 */
@JvmName("getResultOf")
suspend fun <T : Any> getResult(call: Call<T>): Result<T> = call.getResult()

suspend fun Call<Void>.getEmptyResult(): Result<Boolean> =
    suspendCoroutineUninterceptedOrReturn { ResultPredicateKt.getEmptyResult(this, it) }

/**
 * Renamed for the same reason as getResultOf: the extension has the same JVM signature.
 */
@JvmName("getEmptyResultOf")
suspend fun getEmptyResult(call: Call<Void>): Result<Boolean> = call.getEmptyResult()

fun triggerGlobalErrorListener(errorType: ErrorType?, message: String) =
    ResultPredicateKt.triggerGlobalErrorListener(errorType, message)

fun ErrorType.getDefaultErrorMessage(): String = ErrorMessagesKt.getDefaultErrorMessage(this)
