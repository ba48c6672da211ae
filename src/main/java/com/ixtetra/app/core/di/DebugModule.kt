/*
 * Supplies the build's debug flag as an injectable Boolean named "isDebug", taken from the
 * generated BuildConfig.
 */
package com.ixtetra.app.core.di

import com.ixtetra.app.BuildConfig

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DebugModule {
    
    @Provides
    @Singleton
    @Named("isDebug")
    fun provideIsDebug(): Boolean = BuildConfig.DEBUG
}
