package com.ixtetra.core.navigation

/**
 * Validates that the current auth session is still valid.
 */
interface AuthSessionValidator {
  /**
   * Suspending, so it must be called from a coroutine or suspend function.
   */
  suspend fun isSessionValid(): Boolean
}
