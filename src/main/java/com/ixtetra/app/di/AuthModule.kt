/*
 * Registers app-wide Hilt singletons: it binds GoogleAuthClient to GoogleAuthClientImpl and
 * provides a debug flag, network settings and a named server client ID string.
 */
package com.ixtetra.app.di

import com.ixtetra.app.BuildConfig
import com.ixtetra.app.auth.GoogleAuthClient
import com.ixtetra.app.auth.GoogleAuthClientImpl
import com.ixtetra.core.di.NetworkConfig

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class AuthModule {

    /**
     * Wherever GoogleAuthClient is injected, Hilt supplies GoogleAuthClientImpl, so that class
     * must be injectable itself.
     */
    @Binds
    abstract fun bindGoogleAuthClient(
        impl: GoogleAuthClientImpl
    ): GoogleAuthClient

    companion object {
        @Provides
        @Named("isDebug")
        @Singleton
        fun provideIsDebug(): Boolean = BuildConfig.DEBUG

        /**
         * Logging follows BuildConfig.DEBUG, like the isDebug flag, so it is on only in debug
         * builds.
         */
        @Provides
        @Singleton
        fun provideNetworkConfig(): NetworkConfig = NetworkConfig(
            baseUrl = "https://api.sample-service.example/v1/",
            enableLogging = BuildConfig.DEBUG
        )

        @Provides
        @Singleton
        @Named("google_server_client_id")
        fun provideGoogleServerClientId(): String = "YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com"
    }
}
