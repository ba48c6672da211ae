/*
 * Exposes authentication state and auth actions to the UI. The read-only flows come straight from
 * the handlers and managers in AuthViewModelDependencies. The sign-in, sign-up, sign-out and reset
 * calls go to one AuthActionHandler, built from the same dependencies, the view model's scope and
 * its dispatcher. The init block starts observing Google sign-in results when the instance is
 * created, before any action can be called.
 */
package com.ixtetra.feature.auth

import android.content.Context
import android.content.Intent

import com.ixtetra.core.BaseViewModel
import com.ixtetra.core.navigation.AuthState
import com.ixtetra.core.util.Logger

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class AuthViewModel @Inject constructor(
    private val deps: AuthViewModelDependencies,
    dispatcher: CoroutineDispatcher,
) : BaseViewModel(dispatcher) {

    /**
     * Kotlin runs property initializers and init blocks top to bottom, so logger must stay above
     * actions and init, which both read it; moved below them, it would still be null when they use
     * it.
     */
    val logger: Logger = deps.logger

    val uiState: StateFlow<AuthUiState> = deps.authStateManager.uiState
    val authState: StateFlow<AuthState> = deps.authStateProvider.authState
    
    val isGoogleSignInInProgress: StateFlow<Boolean> = deps.googleSignInHandler.isGoogleSignInInProgress
    val isCredentialManagerSignInInProgress: StateFlow<Boolean> = 
        deps.authStateManager.isCredentialManagerSignInInProgress
    val sideEffects: SharedFlow<com.ixtetra.feature.auth.AuthSideEffect> = deps.authStateManager.sideEffects

    private val actions = AuthActionHandler(deps, scope, dispatcher, logger)

    init {
        // The hash code tells apart separate instances in the log.
        logger.d("AuthViewModel", "Initializing AuthViewModel instance: ${this.hashCode()}")
        actions.observeGoogleSignInResults()
    }

    fun initializeAuthState() {
        actions.initializeAuthState()
    }

    fun signInWithEmail(email: String, password: String) {
        actions.signInWithEmail(email, password)
    }

    fun signUpWithEmail(email: String, password: String) {
        actions.signUpWithEmail(email, password)
    }

    fun handleGoogleSignInResult(@Suppress("UNUSED_PARAMETER") data: Intent?) {
        logger.d("AuthViewModel", "handleGoogleSignInResult called (delegated to handler)")
    }

    fun startGoogleSignIn() {
        actions.startGoogleSignIn()
    }

    fun signInWithApple(idToken: String, nonce: String) {
        actions.signInWithApple(idToken, nonce)
    }

    fun signInWithCredentialManager(context: android.content.Context) {
        actions.signInWithCredentialManager(context)
    }

    fun resetState() {
        actions.resetState()
    }

    fun signOutGoogle(context: Context, webClientId: String) {
        actions.signOutGoogle(context, webClientId)
    }

    fun signOut() {
        actions.signOut()
    }
}
