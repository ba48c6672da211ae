package com.ixtetra.core.firebase

import android.content.Context

import com.ixtetra.core.util.Logger
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Centralized manager for Firebase initialization and lifecycle management.
 * Ensures Firebase is initialized exactly once before any Firebase usage.
 */
@Singleton
class FirebaseManager @Inject constructor(
    private val bootstrapper: FirebaseBootstrapper,
    private val serviceVerifier: FirebaseServiceVerifier,
    private val logger: Logger
) {
    companion object {
        private const val TAG = "FirebaseManager"
    }
    
    /**
     * Set only after verification succeeds, and never cleared afterwards.
     */
    @Volatile
    private var firebaseApp: FirebaseApp? = null
    private val _state = MutableStateFlow<FirebaseState>(FirebaseState.Uninitialized)
    val state: StateFlow<FirebaseState> = _state.asStateFlow()
    
    /**
     * Serializes initialize, so concurrent callers bootstrap once and later callers stop at the
     * Initialized check.
     */
    private val initMutex = Mutex()
    
    /**
     * Initializes Firebase services. Does nothing if Firebase is already initialized.
     * Must be called before any other Firebase operations.
     */
    suspend fun initialize(context: Context) {
        initMutex.withLock {
            // Only Initialized short-circuits. After a failure, the next call runs bootstrap and
            // verification again.
            if (_state.value is FirebaseState.Initialized) {
                logger.d(TAG, "Firebase already initialized")
                // This leaves initialize directly, and withLock still releases the mutex.
                return
            }
            
            try {
                _state.value = FirebaseState.Initializing
                logger.d(TAG, "Starting Firebase initialization")
                
                // Step 1: Initialize FirebaseApp via bootstrapper
                val app = bootstrapper.init(context)!!
                
                // Step 2: Verify all services can be initialized via verifier
                serviceVerifier.verifyServices(app)
                
                firebaseApp = app
                _state.value = FirebaseState.Initialized(app)
                logger.d(TAG, "Firebase initialization successful")
                
            } catch (e: RuntimeException) {
                logger.e(TAG, "Firebase initialization failed", e)
                _state.value = FirebaseState.Error(e)
                throw e
            } catch (e: Error) {
                logger.e(TAG, "Firebase initialization failed", e)
                // Error state holds an Exception, so the Error is wrapped here while the original
                // Error is rethrown.
                _state.value = FirebaseState.Error(RuntimeException("Firebase initialization failed", e))
                throw e
            }
        }
    }
    
    /**
     * Gets the initialized FirebaseApp. Throws if not initialized.
     * 
     * @throws IllegalStateException if Firebase is not initialized
     */
    fun requireFirebaseApp(): FirebaseApp {
        // Reads the field rather than state; the field is only set once verification succeeds.
        return firebaseApp ?: throw IllegalStateException(
            "Firebase not initialized. Call initialize() first"
        )
    }
    
    /**
     * Ensures Firebase is initialized and returns the Auth instance.
     * Throws if Firebase is not initialized.
     */
    fun requireAuth(): FirebaseAuth {
        // The app is discarded, and getInstance uses the default FirebaseApp.
        requireFirebaseApp() // This will throw if not initialized
        return FirebaseAuth.getInstance()
    }
}
