package com.ixtetra.app.core.di

import com.ixtetra.core.data.location.LocationRepositoryImpl
import com.ixtetra.core.data.location.LocationUpdateRepository
import com.ixtetra.core.data.location.LocationUtilityRepository
import com.ixtetra.core.data.location.ProximitySettingsRepository
import com.ixtetra.core.data.location.ProximityThresholdRepository

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Hilt module specifically for location repositories
 * Binds each location interface to the single LocationRepositoryImpl
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class LocationRepositoryModule {
    
    /**
     * Bind LocationUpdateRepository
     */
    @Binds
    @Singleton
    abstract fun bindLocationUpdateRepository(
        locationRepositoryImpl: LocationRepositoryImpl
    ): LocationUpdateRepository
    
    /**
     * Bind LocationUtilityRepository
     */
    @Binds
    @Singleton
    abstract fun bindLocationUtilityRepository(
        locationRepositoryImpl: LocationRepositoryImpl
    ): LocationUtilityRepository
    
    /**
     * Bind ProximitySettingsRepository
     */
    @Binds
    @Singleton
    abstract fun bindProximitySettingsRepository(
        locationRepositoryImpl: LocationRepositoryImpl
    ): ProximitySettingsRepository
    
    /**
     * Bind ProximityThresholdRepository
     */
    @Binds
    @Singleton
    abstract fun bindProximityThresholdRepository(
        locationRepositoryImpl: LocationRepositoryImpl
    ): ProximityThresholdRepository
}
