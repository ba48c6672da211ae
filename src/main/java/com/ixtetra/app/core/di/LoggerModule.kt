/*
 * Supplies a RedactingLogger built with the build's debug flag, and exposes that same flag for
 * injection.
 */
package com.ixtetra.app.core.di

import com.ixtetra.app.BuildConfig
import com.ixtetra.core.util.Logger
import com.ixtetra.core.util.RedactingLogger
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
object LoggerModule {

    @Provides
    @Singleton
    fun provideLogger(): Logger = RedactingLogger(BuildConfig.DEBUG)

    @Provides
    @Named("isDebug")
    @Singleton
    fun provideIsDebug(): Boolean = BuildConfig.DEBUG
}
