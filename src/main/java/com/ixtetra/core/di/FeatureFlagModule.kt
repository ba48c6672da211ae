package com.ixtetra.core.di

import com.ixtetra.core.featureflags.DefaultFeatureFlags
import com.ixtetra.core.featureflags.FeatureFlagErrorHandler
import com.ixtetra.core.featureflags.FeatureFlagInitializer
import com.ixtetra.core.featureflags.FeatureFlagManager
import com.ixtetra.core.featureflags.FeatureFlagManagerDependencies
import com.ixtetra.core.featureflags.FeatureFlagRolloutManager
import com.ixtetra.core.featureflags.FeatureFlagValueHandler
import com.ixtetra.core.featureflags.FirebaseFeatureFlagManager
import com.ixtetra.core.util.Logger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Hilt module providing feature flag infrastructure.
 */
@Module
object FeatureFlagModule {
    /**
     * Provides the Firebase Remote Config instance for feature flags.
     *
     * @return A singleton [FirebaseRemoteConfig] instance
     */
    @Provides
    @Singleton
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Provides a [FeatureFlagManager] implementation backed by Firebase Remote Config.
     *
     * @param remoteConfig The Firebase Remote Config instance
     * @param logger The logger for debug information
     * @param defaultFlags Default values for all feature flags
     * @return A singleton [FirebaseFeatureFlagManager] instance
     */
    @Provides
    @Singleton
    fun provideFeatureFlagManager(
        remoteConfig: FirebaseRemoteConfig,
        logger: Logger,
        errorHandler: FeatureFlagErrorHandler,
        defaultFlags: DefaultFeatureFlags,
        rolloutManager: FeatureFlagRolloutManager,
        initializer: FeatureFlagInitializer,
        valueHandler: FeatureFlagValueHandler,
    ): FeatureFlagManager {
        // Collaborators are bundled into one dependencies object, so the manager's constructor
        // takes a single argument. Named arguments keep each value on its field whatever the
        // parameter order.
        val deps =
            FeatureFlagManagerDependencies(
                remoteConfig = remoteConfig,
                logger = logger,
                errorHandler = errorHandler,
                initializer = initializer,
                defaultFlags = defaultFlags,
                rolloutManager = rolloutManager,
                valueHandler = valueHandler,
            )
        // The manager is built here, so this binding does not rely on an injectable constructor.
        // @Singleton shares this one instance with every FeatureFlagManager consumer.
        return FirebaseFeatureFlagManager(deps)
    }
}
