/*
 * Holds the app's auth state in a StateFlow that starts at Checking. refreshAuthState launches a
 * coroutine in the injected scope. That coroutine resets the state to Checking, asks
 * AuthSessionValidator for validity, then publishes Valid or Unauthenticated. setAuthState
 * overwrites the value directly. Both write the same flow, so a manual set can be overwritten by a
 * refresh that is still running.
 */
package com.ixtetra.core.navigation

import com.ixtetra.core.util.Logger
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Repository that manages authentication state.
 */
class AuthStateRepository @Inject constructor(
  private val logger: Logger,
  private val authSessionValidator: AuthSessionValidator,
  private val coroutineScope: CoroutineScope
) : AuthStateProvider {

  companion object {
    private const val TAG = "AuthStateRepository"
  }

  private val _authState = MutableStateFlow<AuthState>(AuthState.Checking)
  override val authState: StateFlow<AuthState> = _authState.asStateFlow()

  override fun refreshAuthState() {
    // Returns at once; the result arrives only through authState.
    coroutineScope.launch {
      _authState.value = AuthState.Checking
      try {
        val isValid = authSessionValidator.isSessionValid()
        val newState = if (isValid) AuthState.Valid else AuthState.Unauthenticated
        _authState.value = newState
        logger.i(TAG, "Auth state refreshed using session validity check - state: $newState")
      } catch (e: CancellationException) {
        throw e
      } catch (e: RuntimeException) {
        logger.e(TAG, "Failed to validate session", e)
        _authState.value = AuthState.Unauthenticated
      } catch (e: Error) {
        logger.e(TAG, "Failed to validate session", e)
        _authState.value = AuthState.Unauthenticated
      }
    }
  }

  override fun setAuthState(state: AuthState) {
    _authState.value = state
    logger.i(TAG, "Auth state manually set - state: $state")
  }
}
