/*
 * Turns Google sign-in activity results into ID tokens, then exchanges a token for app
 * authentication through the interactor. The progress flag is raised by startGoogleSignIn. It is
 * cleared by signInWithGoogle when it finishes, or by resetProgress. observeGoogleSignInResults
 * collects intents from the shared sign-in state, converts each with processGoogleSignInIntent and
 * hands the result to the caller's callback.
 */
package com.ixtetra.feature.auth

import android.content.Intent

import com.ixtetra.core.util.Logger
import com.ixtetra.feature.auth.domain.AuthInteractor

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Handles Google Sign-In flow including intent processing and authentication
 */
class GoogleSignInHandler @Inject constructor(
	private val interactor: AuthInteractor,
	internal val googleSignInState: GoogleSignInState,
	internal val logger: Logger,
	private val errorMapper: AuthErrorMapper
) {
	/**
	 * Written by startGoogleSignIn, signInWithGoogle and resetProgress; exposed read-only through
	 * isGoogleSignInInProgress.
	 */
	private val _isGoogleSignInInProgress = MutableStateFlow(false)
	val isGoogleSignInInProgress: StateFlow<Boolean> = _isGoogleSignInInProgress.asStateFlow()

	/**
	 * Observes Google Sign-In activity results and processes them
	 */
	fun observeGoogleSignInResults(
		scope: CoroutineScope,
		onResult: suspend (GoogleSignInResult) -> Unit
	) {
		scope.launch {
			googleSignInState.signInResult.collect { data ->
				logger.d("GoogleSignInHandler", "Received Google sign in result: ${data != null}")
				// Null emissions are skipped, so only a real intent triggers processing.
				if (data != null) {
					val result = processGoogleSignInIntent(data)
					onResult(result)
					// Cleared only after the suspending onResult returns, so the intent is dropped
					// once it has been handled.
					googleSignInState.clearSignInResult()
				}
			}
		}
	}

	/**
	 * Processes the result from Google Sign-In intent
	 */
	internal fun processGoogleSignInIntent(data: Intent): GoogleSignInResult {
		logger.d("GoogleSignInHandler", "Processing Google sign in intent: data=$data")
		val account = GoogleSignInService.handleSignInResult(data, logger)

		// A null account and a missing ID token are reported as separate failures with different
		// messages.
		return if (account != null) {
			logger.d("GoogleSignInHandler", "Google sign in account received")
			val idToken = account.idToken
			if (idToken != null) {
				GoogleSignInResult.Success(idToken)
			} else {
				logger.e("GoogleSignInHandler", "Google sign in failed: idToken is null", Exception("idToken is null"))
				GoogleSignInResult.Failure("Google sign in failed: idToken is null")
			}
		} else {
			logger.e("GoogleSignInHandler", "Google sign in failed: account is null", Exception("account is null"))
			GoogleSignInResult.Failure("Google sign in was cancelled or failed")
		}
	}

	/**
	 * Authenticates user with Google ID token
	 */
	suspend fun signInWithGoogle(idToken: String): AuthResult {
		logger.d("GoogleSignInHandler", "Starting authentication with Google token")
		_isGoogleSignInInProgress.value = true
		return try {
			// Exceptions thrown by the interactor and failures inside the Result it returns both
			// go to handleFailure.
			runCatching { interactor.signInWithGoogle(idToken) }
				.fold(
					onSuccess = { signInResult ->
						signInResult.fold(
							onSuccess = {
								logger.d("GoogleSignInHandler", "Google sign in successful")
								AuthResult.Success
							},
							onFailure = { throwable -> handleFailure(throwable) }
						)
					},
					onFailure = { throwable -> handleFailure(throwable) }
				)
		} finally {
			// Runs even when handleFailure rethrows cancellation, so the flag never stays stuck at
			// true.
			_isGoogleSignInInProgress.value = false
		}
	}
	
	/**
	 * Sets the Google Sign-In in progress state to true
	 */
	fun startGoogleSignIn() {
		logger.d("GoogleSignInHandler", "Starting Google sign in process")
		// A Failure from processGoogleSignInIntent does not clear this; resetProgress must be
		// called.
		_isGoogleSignInInProgress.value = true
	}

	/**
	 * Resets the Google Sign-In in progress state
	 */
	fun resetProgress() {
		_isGoogleSignInInProgress.value = false
	}

	private fun handleFailure(throwable: Throwable): AuthResult {
		// Cancellation is rethrown so coroutine cancellation propagates instead of becoming an
		// AuthResult.Failure.
		if (throwable is CancellationException) throw throwable
		val authError = errorMapper.mapToAuthError(throwable)
		logger.e("GoogleSignInHandler", "Google sign in failed: ${authError.message}", throwable)
		return AuthResult.Failure(authError.userMessage)
	}
}
