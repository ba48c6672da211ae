/*
 * Maps the home feature's preference, geocoding and performance-metrics interfaces to their
 * injectable implementations. Each binding is singleton-scoped, so all consumers in the component
 * share one instance.
 */
package com.ixtetra.feature.home.di

import com.ixtetra.feature.home.analytics.HomePerformanceMetrics
import com.ixtetra.feature.home.analytics.HomePerformanceMetricsImpl
import com.ixtetra.feature.home.data.GeocodingService
import com.ixtetra.feature.home.data.GeocodingServiceImpl
import com.ixtetra.feature.home.data.HomePreferences
import com.ixtetra.feature.home.data.HomePreferencesImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class HomeBindsModule {
    /**
     * Injecting HomePreferences yields HomePreferencesImpl, which Dagger builds through its own
     * injectable constructor.
     */
    @Binds
    @Singleton
    abstract fun bindHomePreferences(
        impl: HomePreferencesImpl
    ): HomePreferences

    @Binds
    @Singleton
    abstract fun bindGeocodingService(
        impl: GeocodingServiceImpl
    ): GeocodingService

    @Binds
    @Singleton
    abstract fun bindHomePerformanceMetrics(
        impl: HomePerformanceMetricsImpl
    ): HomePerformanceMetrics

}
