package com.ixtetra.core.navigation

import kotlinx.coroutines.flow.StateFlow

/**
 * Provides authentication state as a reactive StateFlow.
 */
interface AuthStateProvider {
  /**
   * Observable auth state that emits changes as they occur.
   * Emits Checking initially, then the actual auth state after validation.
   */
  val authState: StateFlow<AuthState>

  /**
   * Trigger an async refresh of auth state.
   */
  fun refreshAuthState()

  /**
   * Set the auth state directly.
   */
  fun setAuthState(state: AuthState)
}
