/*
 * Top-level factories for AppResult: success wraps a value in Ok, while failure builds Err with
 * retryable defaulting to true, turning a bare message into an IllegalStateException.
 */
@file:JvmName("AppResultKt")

package com.ixtetra.core.util

fun <T> appSuccess(value: T): AppResult<T> = AppResult.Ok(value)

fun <T> appFailure(t: Throwable, retryable: Boolean = true): AppResult<T> = AppResult.Err(t, retryable)

fun <T> appFailure(message: String, retryable: Boolean = true): AppResult<T> =
    AppResult.Err(IllegalStateException(message), retryable)
