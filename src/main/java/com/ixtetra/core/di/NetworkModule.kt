package com.ixtetra.core.di

import com.ixtetra.core.network.InviteApi
import com.ixtetra.core.network.InviteApiImpl
import dagger.Binds
import dagger.Module

/**
 * Dagger module for providing network-related dependencies
 */
@Module
abstract class NetworkModule {
    
    /**
     * Binds InviteApiImpl to InviteApi interface
     */
    @Binds
    abstract fun bindInviteApi(impl: InviteApiImpl): InviteApi
}
