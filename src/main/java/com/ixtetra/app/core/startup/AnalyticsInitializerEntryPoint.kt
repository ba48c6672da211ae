package com.ixtetra.app.core.startup

import com.ixtetra.core.util.Logger
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt entry point for AnalyticsInitializer to access dependencies during app startup
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AnalyticsInitializerEntryPoint {
    /**
     * App Startup constructs initializers itself, so the logger is fetched through this entry
     * point instead of injected.
     */
    fun logger(): Logger
}
