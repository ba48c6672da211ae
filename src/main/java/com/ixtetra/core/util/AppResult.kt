package com.ixtetra.core.util

/**
 * Domain-level result wrapper used to model fallible data operations.
 */
sealed class AppResult<out T> {

    /** Represents a successful outcome carrying [value]. */
    data class Ok<T>(val value: T) : AppResult<T>()

    /** Represents an error with an underlying [cause]. */
    data class Err(val cause: Throwable, val retryable: Boolean = true) : AppResult<Nothing>()

    val isOk: Boolean
        get() = this is Ok<*>

    val isErr: Boolean
        get() = this is Err

    /**
     * Ok(null) also yields null; use isOk to tell it from Err.
     */
    fun getOrNull(): T? = when (this) {
        is Ok -> value
        is Err -> null
    }

    fun exceptionOrNull(): Throwable? = when (this) {
        is Ok -> null
        is Err -> cause
    }

    /**
     * Err is AppResult<Nothing>, so covariance lets it pass as AppResult<R> unchanged, keeping
     * cause and retryable.
     */
    inline fun <R> map(transform: (T) -> R): AppResult<R> = when (this) {
        is Ok -> Ok(transform(value))
        is Err -> this
    }

    inline fun <R> fold(
        onSuccess: (T) -> R,
        onFailure: (Throwable) -> R
    ): R = when (this) {
        is Ok -> onSuccess(value)
        is Err -> onFailure(cause)
    }
}
