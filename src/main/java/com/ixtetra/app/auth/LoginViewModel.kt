/*
 * Drives Google sign-in from the UI and publishes its progress as a read-only StateFlow of
 * LoginUiState. A click launches a coroutine in viewModelScope that sets Loading, waits for the
 * auth client's result, and then ends in Success or Error. checkAuthState can move straight to
 * Success when a session already exists.
 */
package com.ixtetra.app.auth

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixtetra.core.util.Logger
import com.ixtetra.core.util.NoOpLogger
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LoginViewModel @Inject constructor(
    private val auth: GoogleAuthClient,
    private val logger: Logger = NoOpLogger()
) : ViewModel() {

    private val _state = MutableStateFlow<LoginUiState>(LoginUiState.Idle)
    val state: StateFlow<LoginUiState> = _state.asStateFlow()

    fun onGoogleSignInClick(activity: Activity) {
        viewModelScope.launch {
            logger.d("LoginViewModel", "Starting Google Sign-In")
            _state.value = LoginUiState.Loading
            val res = auth.signIn(activity)
            if (res.isSuccess) {
                logger.d("LoginViewModel", "Google Sign-In successful")
                _state.value = LoginUiState.Success
            } else {
                // The error text falls back to "Sign-in failed" when the result has no exception
                // or the exception has no message, and the logger always gets a non-null
                // throwable.
                val exception = res.exceptionOrNull()
                logger.e("LoginViewModel", "Google Sign-In failed: ${exception?.message}", exception ?: Exception("Sign-in failed"))
                _state.value = LoginUiState.Error(exception?.message ?: "Sign-in failed")
            }
        }
    }

    fun checkAuthState() {
        if (auth.isSignedIn()) {
            logger.d("LoginViewModel", "User already signed in")
            _state.value = LoginUiState.Success
        }
    }
}
