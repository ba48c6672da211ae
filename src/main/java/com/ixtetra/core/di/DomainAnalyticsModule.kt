/*
 * Maps each domain analytics interface to its implementation class, so injecting the interface
 * yields that class. Each binding is independent, and their order does not matter. Every binding
 * is scoped singleton, so all consumers of one interface share one instance within the component.
 */
package com.ixtetra.core.di

import com.ixtetra.core.analytics.DeepLinkAnalytics
import com.ixtetra.core.analytics.DeepLinkAnalyticsImpl
import com.ixtetra.core.analytics.FriendAnalytics
import com.ixtetra.core.analytics.FriendAnalyticsImpl
import com.ixtetra.core.analytics.HomeAnalytics
import com.ixtetra.core.analytics.HomeAnalyticsImpl
import com.ixtetra.core.analytics.NotificationAnalytics
import com.ixtetra.core.analytics.NotificationAnalyticsImpl
import com.ixtetra.core.analytics.OnboardingAnalytics
import com.ixtetra.core.analytics.OnboardingAnalyticsImpl
import com.ixtetra.core.analytics.PermissionAnalytics
import com.ixtetra.core.analytics.PermissionAnalyticsImpl
import com.ixtetra.core.analytics.ShareAnalytics
import com.ixtetra.core.analytics.ShareAnalyticsImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

/**
 * Hilt module providing domain analytics implementations.
 */
@Module
interface DomainAnalyticsModule {
    @Singleton
    @Binds
    fun bindHomeAnalytics(impl: HomeAnalyticsImpl): HomeAnalytics

    @Singleton
    @Binds
    fun bindNotificationAnalytics(impl: NotificationAnalyticsImpl): NotificationAnalytics

    /**
     * Removing one binding leaves consumers of that interface without a provider, so the graph
     * fails at compile time.
     */
    @Singleton
    @Binds
    fun bindDeepLinkAnalytics(impl: DeepLinkAnalyticsImpl): DeepLinkAnalytics

    @Singleton
    @Binds
    fun bindFriendAnalytics(impl: FriendAnalyticsImpl): FriendAnalytics

    @Singleton
    @Binds
    fun bindPermissionAnalytics(impl: PermissionAnalyticsImpl): PermissionAnalytics

    @Singleton
    @Binds
    fun bindOnboardingAnalytics(impl: OnboardingAnalyticsImpl): OnboardingAnalytics

    @Singleton
    @Binds
    fun bindShareAnalytics(impl: ShareAnalyticsImpl): ShareAnalytics
}
