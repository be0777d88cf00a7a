@file:JvmName("ResultKt")

package ca.cyletra.core

/**
 * Runs [action] and wraps its outcome in a [Success], or in a [Failure] if it throws.
 */
inline fun <T> resultOf(action: () -> T): Result<T> =
    try {
        // Success is not shown here, but onSuccess treats its value as non-null T.
        Success(action())
    } catch (e: Throwable) {
        // Catches every Throwable, including errors and cancellations, so nothing escapes
        // resultOf.
        Failure(e)
    }

/**
 * Execute [action] only if results is in a loading state.
 */
inline fun <T> Result<T>.onLoading(action: (value: T?) -> Unit): Result<T> =
    if (this is Loading) {
        // Value may be null here, so the action must handle a missing value.
        action(value)
        this
    } else {
        this
    }

/**
 * Execute [action] only if results is in a success state.
 */
inline fun <T> Result<T>.onSuccess(action: (value: T) -> Unit): Result<T> =
    if (this is Success) {
        // Each onX returns the receiver unchanged, so calls chain and only the matching branch
        // runs.
        action(value)
        this
    } else {
        this
    }

/**
 * Execute [action] only if results is in a failure state.
 */
inline fun <T> Result<T>.onFailure(action: (error: Throwable) -> Unit): Result<T> =
    if (this is Failure) {
        action(error)
        this
    } else {
        this
    }
