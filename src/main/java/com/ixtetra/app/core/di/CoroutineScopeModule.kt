/*
 * Creates one long-lived coroutine scope on the IO dispatcher and serves it both under the
 * "analytics" name and as the default unqualified scope.
 */
package com.ixtetra.app.core.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object CoroutineScopeModule {
    
    @Provides
    @Singleton
    @Named("analytics")
    fun provideAnalyticsCoroutineScope(): CoroutineScope {
        // SupervisorJob stops one failed child from cancelling its siblings or the scope, and
        // nothing in this module ever cancels the scope.
        return CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
    
    // The unqualified scope is the same instance as the analytics scope
    @Provides
    @Singleton
    fun provideDefaultCoroutineScope(
        @Named("analytics") analyticsScope: CoroutineScope
    ): CoroutineScope {
        return analyticsScope
    }
}
