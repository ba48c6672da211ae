package com.ixtetra.core.featureflags

import com.ixtetra.core.util.Logger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Data class to hold the dependencies of the feature flag manager.
 */
data class FeatureFlagManagerDependencies(
    val remoteConfig: FirebaseRemoteConfig,
    val logger: Logger,
    val errorHandler: FeatureFlagErrorHandler,
    val defaultFlags: DefaultFeatureFlags,
    val rolloutManager: FeatureFlagRolloutManager,
    val initializer: FeatureFlagInitializer,
    val valueHandler: FeatureFlagValueHandler
)
