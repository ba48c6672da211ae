/*
 * Drives a caller-supplied FirebaseRemoteConfig through setup and refresh, and reports progress in
 * a MutableStateFlow of FeatureFlagInitState that the caller owns. Both methods set Initializing
 * first, then end in Initialized or in Error wrapping AppError.from of the failure. initialize
 * installs the defaults and reports only through the flow. refreshFlags also returns a Result so
 * callers can react directly. The class keeps no state of its own beyond its logger, so the config
 * and flow passed in carry all the state.
 */
package com.ixtetra.core.featureflags

import com.ixtetra.core.error.AppError
import com.ixtetra.core.util.Logger
import com.google.firebase.FirebaseException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Handler for feature flag initialization operations.
 */
@Singleton
class FeatureFlagInitializer @Inject constructor(
    private val logger: Logger
) {
    
    /**
     * Initialize Firebase Remote Config with default values.
     */
    fun initialize(remoteConfig: FirebaseRemoteConfig, defaultFlags: Map<String, Any>, initState: MutableStateFlow<FeatureFlagInitState>) {
        // Only the five exception types below are caught; any other exception propagates to the
        // caller and leaves the state at Initializing.
        try {
            initState.value = FeatureFlagInitState.Initializing
            
            // Set default values
            remoteConfig.setDefaultsAsync(defaultFlags)
            
            // Initialized is set as soon as setDefaultsAsync returns, not when the task it returns
            // completes.
            initState.value = FeatureFlagInitState.Initialized
            logger.d(TAG, "Feature flag manager initialized successfully")
            
        } catch (e: UnknownHostException) {
            logger.e(TAG, "Network error initializing feature flag manager", e)
            initState.value = FeatureFlagInitState.Error(AppError.from(e))
        } catch (e: SocketTimeoutException) {
            logger.e(TAG, "Timeout error initializing feature flag manager", e)
            initState.value = FeatureFlagInitState.Error(AppError.from(e))
        } catch (e: SecurityException) {
            logger.e("Component", "Security error", e)
            logger.e(TAG, "Error initializing feature flag manager", e)
            initState.value = FeatureFlagInitState.Error(AppError.from(e))
        } catch (e: IllegalStateException) {
            logger.e("Component", "Firebase not initialized", e)
            initState.value = FeatureFlagInitState.Error(AppError.from(e))
        } catch (e: FirebaseException) {
            logger.e(TAG, "Firebase error initializing feature flag manager", e)
            initState.value = FeatureFlagInitState.Error(AppError.from(e))
        }
    }
    
    /**
     * Force refresh feature flags from Remote Config.
     */
    suspend fun refreshFlags(
        remoteConfig: FirebaseRemoteConfig,
        initState: MutableStateFlow<FeatureFlagInitState>
    ): Result<Unit> {
        // Unlike initialize, only SecurityException and IllegalStateException are caught here;
        // anything else propagates with the state left at Initializing.
        return try {
            initState.value = FeatureFlagInitState.Initializing
            
            val task = remoteConfig.fetchAndActivate()
            
            // Success needs both a successful task and a true result, so a false result goes down
            // the failure path even when the task holds no exception.
            if (task.isSuccessful && task.result == true) {
                logger.d(TAG, "Feature flags refreshed successfully")
                initState.value = FeatureFlagInitState.Initialized
                Result.success(Unit)
            } else {
                // When the task holds no exception, a generic one is built so that both the Error
                // state and the returned Result always carry a cause.
                val exception = task.exception ?: Exception("Fetch and activate returned false")
                logger.e(TAG, "Error refreshing feature flags", exception)
                initState.value = FeatureFlagInitState.Error(AppError.from(exception))
                Result.failure(exception)
            }
            
        } catch (e: SecurityException) {
            logger.e("Component", "Security error", e)
            logger.e(TAG, "Exception refreshing feature flags", e)
            initState.value = FeatureFlagInitState.Error(AppError.from(e))
            Result.failure(e)
        } catch (e: IllegalStateException) {
            logger.e("Component", "Firebase not initialized", e)
            initState.value = FeatureFlagInitState.Error(AppError.from(e))
            Result.failure(e)
        }
    }
    
    companion object {
        private const val TAG = "FeatureFlagInitializer"
    }
}
