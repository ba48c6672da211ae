package com.ixtetra.core.firebase

import com.ixtetra.core.util.Logger
import com.google.firebase.FirebaseApp

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Repository for tracking Firebase initialization state across the app.
 * Provides a StateFlow that can be observed to determine when Firebase is ready for use.
 */
@Singleton
class FirebaseReadinessRepository @Inject constructor(
    private val logger: Logger
) {
    private companion object {
        private const val TAG = "FirebaseReadinessRepository"
    }
    
    /**
     * Independent of FirebaseManager.state. It changes only through markReady, markError and
     * reset, and never becomes Initializing.
     */
    private val _state = MutableStateFlow<FirebaseState>(FirebaseState.Uninitialized)
    val state: StateFlow<FirebaseState> = _state.asStateFlow()
    
    /**
     * Marks Firebase as ready for use with the provided app instance.
     */
    fun markReady(app: FirebaseApp) {
        logger.i(TAG, "Firebase marked as ready")
        // No transition checks: each call overwrites the current state, from Error or from
        // Initialized alike.
        _state.value = FirebaseState.Initialized(app)
    }
    
    /**
     * Marks Firebase as failed with the provided exception.
     */
    fun markError(exception: Exception) {
        // Only the message is logged, not the stack trace.
        logger.e(TAG, "Firebase initialization failed: ${exception.message}")
        _state.value = FirebaseState.Error(exception)
    }
    
    /**
     * Resets the state to uninitialized.
     */
    fun reset() {
        logger.i(TAG, "Firebase state reset to uninitialized")
        _state.value = FirebaseState.Uninitialized
    }
}
