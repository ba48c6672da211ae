package com.ixtetra.core.di

import com.ixtetra.core.data.DataStoreKeyValueStore
import com.ixtetra.core.data.KeyValueStore
import com.ixtetra.core.network.HttpClientFactory
import com.ixtetra.core.network.PinnedHttpClientFactory

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

/**
 * Hilt module providing dependency inversion bindings.
 * Binds abstract interfaces to their concrete implementations.
 */
@Module
abstract class DependencyInversionModule {
    /**
     * Binds [PinnedHttpClientFactory] implementation to the [HttpClientFactory] interface.
     *
     * @param impl The pinned implementation of HTTP client factory
     * @return The bound [HttpClientFactory] instance as a singleton
     */
    @Singleton
    @Binds
    abstract fun bindHttpClientFactory(impl: PinnedHttpClientFactory): HttpClientFactory

    /**
     * Binds [DataStoreKeyValueStore] implementation to the [KeyValueStore] interface.
     */
    @Singleton
    @Binds
    abstract fun bindKeyValueStore(impl: DataStoreKeyValueStore): KeyValueStore
}
