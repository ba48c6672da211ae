package com.ixtetra.feature.auth

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Manages authentication state and events
 */
class AuthStateManager
    @Inject
    constructor() {
        // UI State flows
        private val _uiState = MutableStateFlow<AuthUiState>(AuthUiState.Initial)
        // StateFlow skips values equal to the current one, so setting an Error with the same
        // message again does not notify collectors.
        val uiState: StateFlow<AuthUiState> = _uiState.asStateFlow()

        // This is kept apart from uiState, so it can change without replacing the screen state.
        private val _isCredentialManagerSignInInProgress = MutableStateFlow(false)
        val isCredentialManagerSignInInProgress: StateFlow<Boolean> = _isCredentialManagerSignInInProgress.asStateFlow()

        // Side effects flow
        private val _sideEffects = MutableSharedFlow<AuthSideEffect>()
        // There is no replay or buffer. Effects emitted with no collector are dropped, and emit
        // suspends until every collector has taken the effect.
        val sideEffects: SharedFlow<AuthSideEffect> = _sideEffects.asSharedFlow()

        /**
         * Sets the state to Loading
         */
        fun setLoading() {
            _uiState.value = AuthUiState.Loading
        }

        /**
         * Sets the state to Success
         */
        fun setSuccess() {
            _uiState.value = AuthUiState.Success
        }

        /**
         * Sets the state to Error with the provided message
         */
        fun setError(message: String) {
            _uiState.value = AuthUiState.Error(message)
        }

        /**
         * Resets the state to Initial
         */
        fun resetState() {
            _uiState.value = AuthUiState.Initial
        }

        /**
         * Updates the progress state for credential manager sign-in
         */
        fun setCredentialManagerProgress(inProgress: Boolean) {
            _isCredentialManagerSignInInProgress.value = inProgress
        }

        /**
         * Emits a side effect
         */
        suspend fun emitSideEffect(effect: AuthSideEffect) {
            _sideEffects.emit(effect)
        }

        /**
         * Returns the mutable side effect flow for direct access if needed
         */
        val mutableSideEffects get() = _sideEffects
    }
