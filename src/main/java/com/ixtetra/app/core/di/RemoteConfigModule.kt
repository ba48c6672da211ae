/*
 * Makes FirebaseRemoteConfigClient the single app-wide RemoteConfigClient, so code asking for the
 * interface receives that class.
 */
package com.ixtetra.app.core.di

import com.ixtetra.app.core.config.FirebaseRemoteConfigClient
import com.ixtetra.app.core.config.RemoteConfigClient
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class RemoteConfigModule {

    @Binds
    @Singleton
    abstract fun bindRemoteConfigClient(impl: FirebaseRemoteConfigClient): RemoteConfigClient
}
