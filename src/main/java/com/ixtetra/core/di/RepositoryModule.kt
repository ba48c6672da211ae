/*
 * Binds NetworkRepositoryImpl and OfflineFirstUserRepository to the interfaces that consumers
 * inject, and provides one shared Gson from the companion object. Neither @Binds carries a scope,
 * so how often each implementation is created depends on how its class is annotated.
 */
package com.ixtetra.core.di

import com.ixtetra.core.data.OfflineFirstRepository
import com.ixtetra.core.data.repository.NetworkRepository
import com.ixtetra.core.data.repository.NetworkRepositoryImpl
import com.ixtetra.core.data.repository.OfflineFirstUserRepository
import com.ixtetra.core.model.User
import com.google.gson.Gson
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Module for providing repository bindings
 */
@Module
abstract class RepositoryModule {
    
    @Binds
    abstract fun bindNetworkRepository(
        impl: NetworkRepositoryImpl
    ): NetworkRepository
    
    @Binds
    abstract fun bindOfflineFirstUserRepository(
        impl: OfflineFirstUserRepository
    ): OfflineFirstRepository<User>

    companion object {
        /**
         * Serialises queued entities for the sync queue (UserSyncOperationsHandler).
         */
        @Provides
        @Singleton
        fun provideGson(): Gson = Gson()
    }
}
