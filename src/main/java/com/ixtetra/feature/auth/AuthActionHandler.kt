/*
 * Routes sign-in, sign-up and sign-out requests into the injected dependencies and runs the
 * suspend work on the given scope and dispatcher, so each public method returns at once and
 * reports its outcome through authStateManager. Email sign-in, Google token sign-in and Apple
 * sign-in share runAuthOperation, which sets loading and then maps an AuthResult either to success
 * plus the Valid auth state or to an error message. Credential Manager sign-in uses
 * runCredentialManagerOperation, which also sets and clears a progress flag around the attempt.
 * Google sign-in is split in two: startGoogleSignIn only starts the flow, and the token returns
 * through the callback that observeGoogleSignInResults registers.
 */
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

  /**
   * Google Success results are passed through runAuthOperation like the email flows, so they get
   * the same loading, success and Valid handling; a Failure sets the error and clears Google
   * progress.
   */
  fun observeGoogleSignInResults() {
    deps.googleSignInHandler.observeGoogleSignInResults(scope) { result ->
      when (result) {
        is GoogleSignInResult.Success -> {
          context.runAuthOperation { deps.googleSignInHandler.signInWithGoogle(result.idToken) }
        }
        is GoogleSignInResult.Failure -> {
          context.handleGoogleSignInFailure(result.message)
        }
      }
    }
  }

  fun initializeAuthState() {
    logger.d("AuthViewModel", "Initializing auth state after splash")
    deps.authStateProvider.refreshAuthState()
  }

  fun signInWithEmail(email: String, password: String) {
    context.runAuthOperation {
      // The side-effects channel from authStateManager is handed to the email handler together
      // with the credentials.
      deps.emailAuthHandler.signInWithEmail(email, password, deps.authStateManager.mutableSideEffects)
    }
  }

  fun signUpWithEmail(email: String, password: String) {
    context.runAuthOperation {
      deps.emailAuthHandler.signUpWithEmail(email, password, deps.authStateManager.mutableSideEffects)
    }
  }

  fun startGoogleSignIn() {
    deps.googleSignInHandler.startGoogleSignIn()
    // The result arrives later through the callback registered in observeGoogleSignInResults.
    deps.authStateManager.setLoading()
  }

  // Placeholder: logs and reports success without using the credentials.
  fun signInWithApple(_idToken: String, _nonce: String) {
    context.runAuthOperation {
      logger.d("AuthViewModel", "Starting Apple sign in")
      logger.d(
          "AuthViewModel",
          "Apple sign in with credentials (truncated)",
      )
      // Because the block returns Success, the default onSuccess sets the auth state to Valid.
      AuthResult.Success
    }
  }

  fun signInWithCredentialManager(appContext: Context) {
    // Passing true makes the helper raise the progress flag before the attempt and lower it
    // afterwards.
    context.runCredentialManagerOperation(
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

  /**
   * The parameter named context shadows the private context property, so in this method it is the
   * Android Context.
   */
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
      // Auth state becomes Unauthenticated only when signOutAll succeeds. On failure the auth
      // state is left unchanged and only an error is shown.
      if (error == null) {
        deps.authStateProvider.setAuthState(AuthState.Unauthenticated)
        deps.authStateManager.resetState()
      } else {
        logger.e("AuthViewModel", "Sign-out failed", error)
        deps.authStateManager.setError(
            "Sign-out failed: ${error.message}",
        )
      }
      // Runs after either branch, so Google progress is cleared whatever the result.
      deps.googleSignInHandler.resetProgress()
      logger.d("AuthViewModel", "Sign out process completed")
    }
  }
}

/**
 * Launches on scope using dispatcher and returns at once. The progress flag wraps the whole
 * attempt, while loading, success and error are always set.
 */
internal fun AuthActionContext.runCredentialManagerOperation(
  setProgress: Boolean,
  operation: suspend () -> Result<Unit>,
  onFailure: (Throwable?) -> Unit,
) {
  scope.launch(dispatcher) {
    if (setProgress) {
      // The progress flag is set before loading, so the whole attempt falls inside the flag.
      deps.authStateManager.setCredentialManagerProgress(true)
    }
    deps.authStateManager.setLoading()

    val result = operation()
    when {
      result.isSuccess -> {
        deps.authStateManager.setSuccess()
        setAuthenticated()
        logger.d("AuthViewModel", "Credential Manager sign in successful: [REDACTED]")
      }
      else -> onFailure(result.exceptionOrNull())
    }

    // Runs after both the success and the failure branch, so the flag is cleared whichever way the
    // result went.
    if (setProgress) {
      deps.authStateManager.setCredentialManagerProgress(false)
    }
  }
}

internal fun AuthActionContext.handleGoogleSignInFailure(
  message: String,
) {
  deps.authStateManager.setError(message)
  deps.googleSignInHandler.resetProgress()
}

internal fun AuthActionContext.handleCredentialManagerFailure(
  exception: Throwable?,
) {
  // A failed Result can carry no exception. Substituting one keeps the log entry and the error
  // text non-null.
  val error = exception ?: IllegalStateException("Unknown error during Credential Manager sign in")
  logger.e("AuthViewModel", "Credential Manager sign in failed", error)
  // Falls back to fixed text when the exception carries no message.
  deps.authStateManager.setError(error.message ?: "Credential Manager sign in failed")
}

private fun AuthActionContext.setAuthenticated() {
  deps.authStateProvider.setAuthState(AuthState.Valid)
}

/**
 * Because onSuccess comes first and has a default, a call such as runAuthOperation { ... } binds
 * the trailing lambda to operation and keeps the default, which sets the Valid auth state.
 */
private fun AuthActionContext.runAuthOperation(
  onSuccess: () -> Unit = { setAuthenticated() },
  operation: suspend () -> AuthResult,
) {
  scope.launch(dispatcher) {
    deps.authStateManager.setLoading()

    val result = operation()
    // AuthResult is matched as the Success object or a Failure that carries a message, and each
    // case sets exactly one authStateManager state.
    when (result) {
      AuthResult.Success -> {
        deps.authStateManager.setSuccess()
        onSuccess()
      }
      is AuthResult.Failure -> {
        deps.authStateManager.setError(result.message)
      }
    }
  }
}
