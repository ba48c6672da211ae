package com.ixtetra.core.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import com.ixtetra.core.Clock
import com.ixtetra.core.SystemClock
import com.ixtetra.core.data.dataStore
import com.ixtetra.core.util.DispatcherProvider
import com.ixtetra.core.util.StandardDispatcherProvider

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Hilt module providing core utilities and infrastructure components.
 * Includes application-wide services like dispatcher management, scope handling, preferences and clock.
 */
@Module
object CoreModule {
    /**
     * Provides a [DispatcherProvider] instance using the standard Dispatchers
     * @return A singleton [StandardDispatcherProvider] instance
     */
    @Provides
    @Singleton
    fun provideDispatcherProvider(): DispatcherProvider = StandardDispatcherProvider()

    /**
     * Creates an application-scoped [CoroutineScope] for background operations
     * @param dispatcherProvider The dispatcher provider to use for coroutine dispatching
     * @return A singleton [CoroutineScope] with main thread context and SupervisorJob
     */
    @Provides
    @Singleton
    fun provideApplicationScope(dispatcherProvider: DispatcherProvider): CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatcherProvider.main)

    /**
     * Provides a [DataStore] instance for preference storage
     * @param context The application context
     * @return A singleton [DataStore] instance for app preferences
     */
    @Provides
    @Singleton
    fun provideDataStore(
        @ApplicationContext context: Context,
    ): DataStore<Preferences> = context.dataStore

    /**
     * Provides debug build indicator
     * @return Always false
     */
    @Provides
    @Named("isDebug")
    @Singleton
    fun provideIsDebug(): Boolean = false

    /**
     * Provides [Clock] abstraction for use cases and repositories
     */
    @Provides
    @Singleton
    fun provideClock(): Clock = SystemClock
}
