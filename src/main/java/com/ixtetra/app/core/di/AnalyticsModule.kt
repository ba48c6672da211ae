/*
 * Tells Hilt which concrete class to supply for each of four analytics interfaces. Any class that
 * asks for Analytics, AnalyticsClient, PermissionAnalyticsClient or AuthAnalyticsClient receives
 * the matching implementation, and each implementation must itself be obtainable from Hilt.
 */
package com.ixtetra.app.core.di

import com.ixtetra.core.analytics.Analytics
import com.ixtetra.core.analytics.FirebaseAnalyticsClient
import com.ixtetra.core.network.AnalyticsClient
import com.ixtetra.core.network.AnalyticsService
import com.ixtetra.core.network.AuthAnalyticsClient
import com.ixtetra.core.network.PermissionAnalyticsClient
import com.ixtetra.core.network.analytics.AuthAnalyticsService
import com.ixtetra.core.network.analytics.PermissionAnalyticsService

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Suppress("TooManyFunctions") // Dagger module with many @Binds methods
@Module
@InstallIn(SingletonComponent::class)
abstract class AnalyticsModule {
    
    @Binds
    @Singleton
    abstract fun bindAnalytics(
        impl: FirebaseAnalyticsClient
    ): Analytics
    
    @Binds
    @Singleton
    abstract fun bindAnalyticsClient(
        impl: AnalyticsService
    ): AnalyticsClient
    
    @Binds
    @Singleton
    abstract fun bindPermissionAnalyticsClient(
        impl: PermissionAnalyticsService
    ): PermissionAnalyticsClient
    
    /**
     * AuthAnalyticsClient and PermissionAnalyticsClient have separate bindings, so each can be
     * replaced without affecting the general analytics client.
     */
    @Binds
    @Singleton
    abstract fun bindAuthAnalyticsClient(
        impl: AuthAnalyticsService
    ): AuthAnalyticsClient
}
