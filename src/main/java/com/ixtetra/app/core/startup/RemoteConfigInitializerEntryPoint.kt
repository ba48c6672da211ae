/*
 * Exposes singleton-scoped Hilt bindings to RemoteConfigInitializer, which App Startup creates
 * outside injection, so it pulls its logger and feature flag manager through EntryPointAccessors.
 */
package com.ixtetra.app.core.startup

import com.ixtetra.core.featureflags.FeatureFlagManager
import com.ixtetra.core.util.Logger
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope

@EntryPoint
@InstallIn(SingletonComponent::class)
interface RemoteConfigInitializerEntryPoint {
    // TODO: Consider using @ApplicationScope qualifier instead of unqualified CoroutineScope
    fun coroutineScope(): CoroutineScope

    fun logger(): Logger

    /**
     * RemoteConfigInitializer.create casts this to FirebaseFeatureFlagManager, so the bound
     * implementation must be that type.
     */
    fun featureFlagManager(): FeatureFlagManager
}
