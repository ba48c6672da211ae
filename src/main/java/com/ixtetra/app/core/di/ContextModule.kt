/*
 * Exposes the application Context and the system NotificationManager as app-wide injectable
 * objects.
 */
package com.ixtetra.app.core.di

import android.app.NotificationManager
import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ContextModule {
    
    @Provides
    @Singleton
    fun provideAppContext(
        @ApplicationContext context: Context
    ): Context = context

    @Provides
    @Singleton
    fun provideNotificationManager(
        @ApplicationContext context: Context
    ): NotificationManager {
        // If the service lookup returns null, this cast throws.
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
}
