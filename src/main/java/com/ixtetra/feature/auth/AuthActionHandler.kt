package com.ixtetra.feature.auth

import android.content.Context
import com.ixtetra.core.navigation.AuthState
import com.ixtetra.core.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles authentication actions and coordinates between different auth flows.
 */
class AuthActionHandler(
    private val deps: AuthViewModelDependencies,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val logger: Logger,
) {
  /** Execution context for auth action helpers. */
  private val context =
      AuthActionContext(
          deps = deps,
          scope = scope,
          dispatcher = dispatcher,
          logger = logger,
      )

  fun observeGoogleSignInResults() {
    deps.googleSignInHandler.observeGoogleSignInResults(scope) { result ->
      when (result) {
        is GoogleSignInResult.Success -> {
          runAuthOperation(context) { deps.googleSignInHandler.signInWithGoogle(result.idToken) }
        }
        is GoogleSignInResult.Failure -> {
          handleGoogleSignInFailure(context, result.message)
        }
      }
    }
  }

  fun initializeAuthState() {
    logger.d("AuthViewModel", "Initializing auth state after splash")
    deps.authStateProvider.refreshAuthState()
  }

  fun signInWithEmail(email: String, password: String) {
    runAuthOperation(context) {
      deps.emailAuthHandler.signInWithEmail(email, password, deps.authStateManager.getMutableSideEffects())
    }
  }

  fun signUpWithEmail(email: String, password: String) {
    runAuthOperation(context) {
      deps.emailAuthHandler.signUpWithEmail(email, password, deps.authStateManager.getMutableSideEffects())
    }
  }

  fun startGoogleSignIn() {
    deps.googleSignInHandler.startGoogleSignIn()
    deps.authStateManager.setLoading()
  }

  // Placeholder: logs and reports success without using the credentials.
  fun signInWithApple(_idToken: String, _nonce: String) {
    runAuthOperation(context) {
      logger.d("AuthViewModel", "Starting Apple sign in")
      logger.d(
          "AuthViewModel",
          "Apple sign in with credentials (truncated)",
      )
      AuthResult.Success
    }
  }

  fun signInWithCredentialManager(appContext: Context) {
    runCredentialManagerOperation(
        context,
        true,
        { deps.interactor.signInWithCredentialManager(appContext) },
        context::handleCredentialManagerFailure,
    )
  }

  fun resetState() {
    logger.d("AuthViewModel", "Resetting UI state")
    deps.authStateManager.resetState()
    deps.googleSignInHandler.resetProgress()
    logger.d("AuthViewModel", "UI state reset completed")
  }

  fun signOutGoogle(context: Context, webClientId: String) {
    val googleSignInService = GoogleSignInService
    val signInOptions = googleSignInService.createSignInOptions(webClientId = webClientId)
    googleSignInService.signOut(context, signInOptions)
    logger.d("AuthViewModel", "Called GoogleSignInService.signOut() for Google user")
  }

  fun signOut() {
    logger.d("AuthViewModel", "Starting sign out process")

    scope.launch(dispatcher) {
      val result = deps.interactor.signOutAll()
      val error = result.exceptionOrNull()
      if (error == null) {
        deps.authStateProvider.setAuthState(AuthState.Unauthenticated)
        deps.authStateManager.resetState()
      } else {
        logger.e("AuthViewModel", "Sign-out failed", error)
        deps.authStateManager.setError(
            "Sign-out failed: ${error.message}",
        )
      }
      deps.googleSignInHandler.resetProgress()
      logger.d("AuthViewModel", "Sign out process completed")
    }
  }
}
