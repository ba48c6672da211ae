package com.ixtetra.core.navigation

/**
 * Represents the current authentication state of the application.
 * Used for reactive auth-based navigation.
 */
sealed interface AuthState {
  /** Initial state - checking if user is authenticated */
  object Checking : AuthState

  /** User is authenticated and has valid session */
  object Valid : AuthState

  /** User is not authenticated or session expired */
  object Unauthenticated : AuthState
}
