package com.ixtetra.feature.auth

import com.ixtetra.core.navigation.AuthState

import kotlinx.coroutines.launch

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
  deps.authStateManager.setError(error.message ?: "Credential Manager sign in failed")
}

private fun AuthActionContext.setAuthenticated() {
  deps.authStateProvider.setAuthState(AuthState.Valid)
}

private fun AuthActionContext.runAuthOperation(
  onSuccess: () -> Unit = { setAuthenticated() },
  operation: suspend () -> AuthResult,
) {
  scope.launch(dispatcher) {
    deps.authStateManager.setLoading()

    val result = operation()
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
