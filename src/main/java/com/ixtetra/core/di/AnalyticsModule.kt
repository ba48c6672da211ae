package com.ixtetra.core.di

import com.ixtetra.core.analytics.DefaultInviteAnalytics
import com.ixtetra.core.analytics.InviteAnalytics

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

/**
 * Hilt module providing analytics service implementations.
 */
@Module
interface AnalyticsModule {
    /**
     * Binds [DefaultInviteAnalytics] implementation to the [InviteAnalytics] interface.
     *
     * @param impl The default implementation of invite analytics
     * @return The bound [InviteAnalytics] instance as a singleton
     */
    @Binds
    @Singleton
    fun bindInviteAnalytics(impl: DefaultInviteAnalytics): InviteAnalytics
}
