/*
 * Exposes feature flags through the FeatureFlagManager interface by taking its collaborators from
 * one dependency bundle and forwarding each call. Value reads, the kill switch and the rollout
 * check go to FeatureFlagValueHandler, which falls back to defaults when Remote Config throws.
 * Initialization and refresh go to the initializer, which is handed the single mutable init state
 * flow that this class shows callers only as a read-only StateFlow.
 */
package com.ixtetra.core.featureflags

import com.ixtetra.core.util.Logger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Firebase Remote Config implementation of FeatureFlagManager
 */
@Singleton
class FirebaseFeatureFlagManager @Inject constructor(
    dependencies: FeatureFlagManagerDependencies
) : FeatureFlagManager {

    private val remoteConfig: FirebaseRemoteConfig = dependencies.remoteConfig
    private val logger: Logger = dependencies.logger
    private val errorHandler = dependencies.errorHandler
    private val defaultFlags: DefaultFeatureFlags = dependencies.defaultFlags
    private val rolloutManager = dependencies.rolloutManager
    private val initializer = dependencies.initializer
    private val valueHandler = dependencies.valueHandler

    /**
     * Starts as Uninitialized; within this class only the initializer, through initialize and
     * refreshFlags, is given this flow to update.
     */
    private val mutableInitState = MutableStateFlow<FeatureFlagInitState>(FeatureFlagInitState.Uninitialized)
    override val initState: StateFlow<FeatureFlagInitState>
        get() = mutableInitState.asStateFlow()

    /**
     * Initialize the feature flag manager. setDefaultsAsync replaces the whole default set, so the
     * app's other Remote Config defaults come in [appDefaults] and are set with the flags' own,
     * which win on a shared key.
     */
    fun initialize(appDefaults: Map<String, Any> = emptyMap()) {
        initializer.initialize(remoteConfig, appDefaults + defaultFlags.getDefaultFlags(), mutableInitState)
    }

    /**
     * While kill_switch_critical_features is true, any name starting with feature_ returns false
     * without reading that flag.
     */
    override fun isFeatureEnabled(flagName: String): Boolean {
        return valueHandler.isFeatureEnabled(flagName)
    }

    /**
     * An empty remote string yields defaultValue, so an empty result comes back only when
     * defaultValue itself is empty.
     */
    override fun getStringValue(flagName: String, defaultValue: String): String {
        return valueHandler.getStringValue(flagName, defaultValue)
    }

    override fun getBooleanValue(flagName: String, defaultValue: Boolean): Boolean {
        return valueHandler.getBooleanValue(flagName, defaultValue)
    }

    /**
     * A remote value of zero or below is logged and replaced by defaultValue, so 0 returns
     * defaultValue.
     */
    override fun getLongValue(flagName: String, defaultValue: Long): Long {
        return valueHandler.getLongValue(flagName, defaultValue)
    }

    override fun getDoubleValue(flagName: String, defaultValue: Double): Double {
        return valueHandler.getDoubleValue(flagName, defaultValue)
    }

    override fun isKillSwitchActive(): Boolean {
        return valueHandler.isKillSwitchActive()
    }

    /**
     * The percentage is read from rollout_percentage_new_features and passed with userId, null
     * included, to the rollout manager.
     */
    override fun isInRolloutPercentage(userId: String?): Boolean {
        return valueHandler.isInRolloutPercentage(userId, rolloutManager)
    }

    override suspend fun refreshFlags(): Result<Unit> {
        return initializer.refreshFlags(remoteConfig, mutableInitState)
    }

}
