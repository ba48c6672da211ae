package com.ixtetra.app.core.startup

import android.content.Context
import androidx.startup.Initializer
import com.ixtetra.app.BuildConfig
import com.ixtetra.app.startup.IxtetraInitializer
import com.ixtetra.core.featureflags.FeatureFlagFirebaseException
import com.ixtetra.core.featureflags.FeatureFlagIllegalStateException
import com.ixtetra.core.featureflags.FeatureFlagManager
import com.ixtetra.core.featureflags.FeatureFlagSecurityException
import com.ixtetra.core.featureflags.FirebaseFeatureFlagManager
import com.ixtetra.core.util.Logger
import com.google.firebase.FirebaseException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * App Startup runs this during startup; dependencies() makes IxtetraInitializer run first, and
 * failures are rethrown as FeatureFlag exceptions.
 */
class RemoteConfigInitializer : Initializer<FirebaseRemoteConfig> {

    override fun create(context: Context): FirebaseRemoteConfig {
        // App Startup builds this class itself, so the logger comes from the Hilt singleton
        // component through an entry point instead of injection.
        val entryPoint =
            EntryPointAccessors.fromApplication(
                context.applicationContext,
                RemoteConfigInitializerEntryPoint::class.java,
            )
        val logger = entryPoint.logger()

        // Firebase Remote Config doesn't require initialization with config
        // Configuration is set later via setConfigSettingsAsync
        return initializeRemoteConfig(logger, entryPoint.featureFlagManager())
    }

    private fun initializeRemoteConfig(logger: Logger, featureFlags: FeatureFlagManager): FirebaseRemoteConfig {
        return try {
            logger.d(TAG, "Creating RemoteConfigInitializer during app startup")
            // FirebaseRemoteConfig.getInstance() throws IllegalStateException when no default
            // FirebaseApp exists; that lands in the first catch.
            val remoteConfig = FirebaseRemoteConfig.getInstance()

            // Set defaults to ensure feature flags have values immediately
            val defaults = createRemoteConfigDefaults()
            // The feature flag manager sets them with its own defaults; the task is not awaited, so
            // startup does not block on writing the defaults.
            (featureFlags as FirebaseFeatureFlagManager).initialize(defaults)

            logger.d(TAG, "Remote Config initialized successfully during startup")
            // Once set here, initializeAfterFirebase() returns at its first check.
            isInitialized = true
            remoteConfig
        } catch (e: IllegalStateException) {
            handleAndThrowRemoteConfigError("create", e, logger)
        } catch (e: SecurityException) {
            handleAndThrowRemoteConfigError("create", e, logger)
        } catch (e: FirebaseException) {
            handleAndThrowRemoteConfigError("create", e, logger)
        }
    }

    /**
     * Keep in step with getDefaultConfigValues(), which sets the same keys and values.
     */
    private fun createRemoteConfigDefaults(): Map<String, Any> = mapOf(
        // Feature flags for resilience patterns
        "feature_circuit_breaker_enabled" to true,
        "feature_error_boundary_enabled" to true,
        "feature_offline_sync_enabled" to true,
        "feature_analytics_resilient_enabled" to true,

        // Kill switches for emergency situations
        "kill_switch_critical_features" to false,

        // Gradual rollout feature
        "rollout_percentage_new_features" to 0.0,

        // Circuit breaker configuration
        "circuit_breaker_timeout_ms" to 5000L,

        // Android app update configuration
        "android_latest_version_code" to 1,
        "android_latest_version_name" to "1.0.0",
        "android_apk_download_url" to "https://app.example/app-release.apk",
        "android_apk_sha256" to "",
        "android_minimum_version_code" to 1,
        "android_update_check_enabled" to true,
    )

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(IxtetraInitializer::class.java)

    companion object {
        private const val TAG = "RemoteConfigInitializer"
        private const val MILLIS_PER_SECOND = 1000L
        private const val DEBUG_FETCH_INTERVAL_SECONDS = 0L

        // Set only by handleAndThrowRemoteConfigError() and never reset, so one failure turns
        // initializeAfterFirebase() into a no-op for the process.
        var isDisabled = false
            private set

        var isInitialized = false
            private set

        private val _initState = MutableStateFlow<RemoteConfigInitState>(RemoteConfigInitState.Uninitialized)

        /**
         * Observable initialization state for code that needs to wait for RemoteConfig.
         */
        val initState: StateFlow<RemoteConfigInitState> = _initState.asStateFlow()

        /**
         * Reactive initialization signal for async startup. Consumers can `await()` this
         * instead of polling `isInitialized` to kick off work that depends on Firebase
         * Remote Config.
         *
         * The singleton instance is completed when `initializeAfterFirebase()` has configured
         * Remote Config and started fetching and activating values. If init failed or Firebase
         * was unavailable, this deferred is never completed; callers should use
         * [awaitInitialized] with a timeout or check [isRemoteConfigAvailable] before
         * depending on it.
         */
        internal val initializedDeferred = CompletableDeferred<FirebaseRemoteConfig>()

        /**
         * Check if RemoteConfig is available for use.
         * @return true if RemoteConfig was successfully initialized
         */
        fun isRemoteConfigAvailable(): Boolean = isInitialized && !isDisabled

        /**
         * Initialize Remote Config for use after Firebase is available.
         *
         * @param context Application context used to access Hilt entry points.
         */
        suspend fun initializeAfterFirebase(context: Context) {
            // Repeat calls, and calls after a failure, return without touching state or completing
            // the deferred.
            if (isInitialized || isDisabled) return

            // On a caught error the state stays Initializing; only isDisabled records the failure.
            _initState.value = RemoteConfigInitState.Initializing

            val entryPoint =
                EntryPointAccessors.fromApplication(
                    context.applicationContext,
                    RemoteConfigInitializerEntryPoint::class.java,
                )
            val logger = entryPoint.logger()

            try {
                val remoteConfig = FirebaseRemoteConfig.getInstance()
                configureRemoteConfig(remoteConfig)
                fetchAndActivateConfig(remoteConfig)
            } catch (e: IllegalStateException) {
                handleAndThrowRemoteConfigError("initializeAfterFirebase", e, logger)
            } catch (e: SecurityException) {
                handleAndThrowRemoteConfigError("initializeAfterFirebase", e, logger)
            } catch (e: FirebaseException) {
                handleAndThrowRemoteConfigError("initializeAfterFirebase", e, logger)
            }
        }

        // Returns Nothing so the catch branches in initializeRemoteConfig() still type as
        // FirebaseRemoteConfig.
        private fun handleAndThrowRemoteConfigError(
            operation: String,
            error: Throwable,
            logger: Logger,
        ): Nothing {
            // Disabled before throwing so later initializeAfterFirebase() calls and
            // isRemoteConfigAvailable() see the failure.
            isDisabled = true
            val errorType =
                when (error) {
                    is IllegalStateException -> "Firebase not initialized"
                    is SecurityException -> "Security restrictions"
                    is FirebaseException -> "Firebase error"
                    else -> "Unknown error"
                }
            logger.e(TAG, "$errorType - Remote Config disabled", error)

            // Wrap specific exceptions into FeatureFlagException for consistent handling
            throw when (error) {
                is IllegalStateException -> FeatureFlagIllegalStateException(operation, error)
                is SecurityException -> FeatureFlagSecurityException(operation, error)
                is FirebaseException -> FeatureFlagFirebaseException(operation, error)
                else -> FeatureFlagFirebaseException(operation, error)
            }
        }

        private fun configureRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
            // In debug, 0 seconds lets every fetch reach the server; release builds reuse cached
            // values for 30 seconds.
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(
                    if (BuildConfig.DEBUG) {
                        DEBUG_FETCH_INTERVAL_SECONDS
                    } else {
                        30L
                    }, // Fetch at most every 30 seconds in production
                ).build()
            // Neither task is awaited; both are started before fetchAndActivate() in
            // fetchAndActivateConfig().
            remoteConfig.setConfigSettingsAsync(configSettings)
            val defaults = getDefaultConfigValues()
            remoteConfig.setDefaultsAsync(defaults)
        }

        private fun getDefaultConfigValues(): Map<String, Any> = mapOf(
            "feature_circuit_breaker_enabled" to true,
            "feature_error_boundary_enabled" to true,
            "feature_offline_sync_enabled" to true,
            "feature_analytics_resilient_enabled" to true,
            "kill_switch_critical_features" to false,
            "rollout_percentage_new_features" to 0.0,
            "circuit_breaker_timeout_ms" to 5000L,
            "android_latest_version_code" to 1,
            "android_latest_version_name" to "1.0.0",
            "android_apk_download_url" to "https://app.example/app-release.apk",
            "android_apk_sha256" to "",
            "android_minimum_version_code" to 1,
            "android_update_check_enabled" to true,
        )

        // Marks Remote Config ready before the fetch finishes, so awaiters get an instance serving
        // defaults or previously activated values.
        private fun fetchAndActivateConfig(remoteConfig: FirebaseRemoteConfig) {
            isInitialized = true
            _initState.value = RemoteConfigInitState.Initialized
            // Complete the reactive signal so `await` consumers can proceed.
            initializedDeferred.complete(remoteConfig)
            // A failed fetch is only logged; the state and deferred stay as set above.
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Timber.d("Remote Config fetch successful - values updated")
                    } else {
                        Timber.w(task.exception, "Remote Config fetch failed - using defaults")
                    }
                }
        }

        /**
         * Wait for RemoteConfig initialization with timeout.
         * Throws [kotlinx.coroutines.TimeoutCancellationException] if not initialized within the timeout.
         *
         * @param timeoutMs Maximum time to wait in milliseconds
         * @return The initialized FirebaseRemoteConfig instance
         */
        suspend fun awaitInitialized(timeoutMs: Long = 10_000L): FirebaseRemoteConfig = withTimeout(timeoutMs) {
            // With the default timeout, waits at most 10,000 ms (10 s) before
            // TimeoutCancellationException.
            initializedDeferred.await()
        }
    }
}
