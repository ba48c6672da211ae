/*
 * Turns any Throwable into one AuthError by testing its type in a fixed order and, for
 * FirebaseAuthException, its error code. mapToAuthError is the public entry point and hands
 * Firebase errors to mapFirebaseError. Both fall back to Unknown with the exception message, or
 * "Authentication failed" when that message is null. The class holds no state.
 */
package com.ixtetra.feature.auth

import com.google.firebase.auth.FirebaseAuthException

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject

import kotlinx.coroutines.TimeoutCancellationException

class AuthErrorMapper @Inject constructor() {
  fun mapToAuthError(exception: Throwable): AuthError {
    // Branches are tried in order. A timeout is an IllegalStateException too, so it is matched
    // first; every other IllegalStateException is reported as FirebaseNotInitialized.
    return when {
      exception is TimeoutCancellationException -> AuthError.TimeoutError
      exception is IllegalStateException -> AuthError.FirebaseNotInitialized
      exception is SecurityException -> AuthError.SecurityError
      exception is UnknownHostException -> AuthError.NetworkError
      // Coroutine timeouts and socket timeouts both end up as TimeoutError, which is marked
      // retryable.
      exception is SocketTimeoutException -> AuthError.TimeoutError
      exception is FirebaseAuthException -> mapFirebaseError(exception)
      else -> AuthError.Unknown(exception.message ?: "Authentication failed")
    }
  }

  private fun mapFirebaseError(exception: FirebaseAuthException): AuthError {
    // Any code not listed here becomes Unknown, while email-in-use and weak-password get fixed
    // details text.
    return when (exception.errorCode) {
      "ERROR_USER_NOT_FOUND" -> AuthError.UserNotFound
      "ERROR_USER_DISABLED" -> AuthError.AccountDisabled
      "ERROR_WRONG_PASSWORD" -> AuthError.InvalidCredentials
      "ERROR_INVALID_EMAIL" -> AuthError.InvalidEmail
      "ERROR_TOO_MANY_REQUESTS" -> AuthError.TooManyRequests
      "ERROR_EMAIL_ALREADY_IN_USE" -> AuthError.Unknown("Email already in use")
      "ERROR_WEAK_PASSWORD" -> AuthError.Unknown("Password is too weak")
      else -> AuthError.Unknown(exception.message ?: "Authentication failed")
    }
  }
}
