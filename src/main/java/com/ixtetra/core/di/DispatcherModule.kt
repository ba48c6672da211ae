package com.ixtetra.core.di

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Hilt module providing coroutine dispatcher configurations.
 * Provides different dispatchers for various coroutine execution contexts.
 */
@Module
object DispatcherModule {
    /**
     * Provides the main thread coroutine dispatcher
     * @return A singleton [CoroutineDispatcher] for main thread operations
     */
    @Provides
    @Singleton
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    /**
     * Provides the IO operations coroutine dispatcher
     * @return A singleton [CoroutineDispatcher] for I/O operations
     */
    @Provides
    @Singleton
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Provides the default coroutine dispatcher
     * @return A singleton [CoroutineDispatcher] for default dispatching
     */
    @Provides
    @Singleton
    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /**
     * Provides the default coroutine dispatcher
     * @return A singleton [CoroutineDispatcher] backed by the shared background pool
     */
    @Provides
    @Singleton
    fun provideDefaultCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
