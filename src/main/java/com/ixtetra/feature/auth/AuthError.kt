/*
 * Defines a closed set of authentication failures, each carrying a log-style message, a
 * user-facing message and two flags, isRecoverable and shouldRetry. Fixed failures are singleton
 * data objects, so a when over AuthError can be exhaustive without an else branch. Only Unknown
 * carries data: its details text goes into message but never into userMessage. AuthErrorMapper
 * produces these values from exceptions.
 */
package com.ixtetra.feature.auth

/**
 * The private constructor keeps every subtype inside this class, and the defaults make a case
 * recoverable and not retried unless it overrides them.
 */
sealed class AuthError private constructor(
  val message: String,
  val userMessage: String,
  val isRecoverable: Boolean = true,
  val shouldRetry: Boolean = false,
) {
  data object NetworkError : AuthError(
    message = "Network connectivity error",
    userMessage = "Network error. Please check your connection and try again",
    isRecoverable = true,
    shouldRetry = true,
  )

  data object InvalidCredentials : AuthError(
    message = "Invalid email or password",
    userMessage = "Invalid email or password. Please check your credentials",
    isRecoverable = true,
  )

  data object UserNotFound : AuthError(
    message = "User account not found",
    userMessage = "No account found with this email. Please sign up first",
    isRecoverable = true,
  )

  data object AccountDisabled : AuthError(
    message = "Account is disabled",
    userMessage = "Your account has been disabled. Please contact support",
    isRecoverable = false,
  )

  /**
   * This case is recoverable but not retried; shouldRetry is set to false explicitly, the same as
   * the default.
   */
  data object TooManyRequests : AuthError(
    message = "Too many authentication attempts",
    userMessage = "Too many attempts. Please wait before trying again",
    isRecoverable = true,
    shouldRetry = false,
  )

  data object SecurityError : AuthError(
    message = "Security error during authentication",
    userMessage = "Authentication failed due to security restrictions",
    isRecoverable = false,
  )

  data object InvalidEmail : AuthError(
    message = "Invalid email format",
    userMessage = "Please enter a valid email address",
    isRecoverable = true,
  )

  data object TimeoutError : AuthError(
    message = "Authentication request timed out",
    userMessage = "Request timed out. Please try again",
    isRecoverable = true,
    shouldRetry = true,
  )

  data object FirebaseNotInitialized : AuthError(
    message = "Firebase not initialized",
    userMessage = "Authentication service unavailable. Please restart the app",
    isRecoverable = false,
  )

  /**
   * Two Unknown values are equal only when their details match; for example, Unknown("Password is
   * too weak") has message "Unknown authentication error: Password is too weak".
   */
  data class Unknown(val details: String) : AuthError(
    message = "Unknown authentication error: $details",
    userMessage = "Authentication failed. Please try again",
    isRecoverable = true,
    shouldRetry = true,
  )
}
