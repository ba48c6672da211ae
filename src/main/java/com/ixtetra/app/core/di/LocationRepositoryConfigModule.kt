/*
 * Builds the ProximityRepositories wrapper that LocationRepositories unpacks, using the proximity
 * settings and threshold repositories that Hilt already supplies.
 */
package com.ixtetra.app.core.di

import com.ixtetra.core.data.location.ProximitySettingsRepository
import com.ixtetra.core.data.location.ProximityThresholdRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Hilt module for nested location repository configuration
 */
@Module
@InstallIn(SingletonComponent::class)
object LocationRepositoryConfigModule {
    
    /**
     * Provides proximity-related repositories as a nested parent artifact
     */
    @Provides
    @Singleton
    fun provideProximityRepositories(
        proximitySettingsRepository: ProximitySettingsRepository,
        proximityThresholdRepository: ProximityThresholdRepository
    ): ProximityRepositories {
        // Because of @Singleton this wrapper is built once and shared by LocationRepositories and
        // any other consumer, and through LocationRepositoryModule both of its repositories
        // resolve to LocationRepositoryImpl.
        return ProximityRepositories(
            proximitySettingsRepository = proximitySettingsRepository,
            proximityThresholdRepository = proximityThresholdRepository
        )
    }
}
