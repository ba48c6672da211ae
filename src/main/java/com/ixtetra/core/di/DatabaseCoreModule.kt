package com.ixtetra.core.di

import android.content.Context

import androidx.room.Room

import com.ixtetra.core.data.IxtetraDatabase

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

/**
 * Hilt module providing database core infrastructure components.
 * Creates and configures the Room database instance.
 */
@Module
object DatabaseCoreModule {
    /**
     * Provides the main application database instance
     * @param context The application context for database initialization
     * @return A singleton [IxtetraDatabase] instance for local data persistence
     */
    @Provides
    @Singleton
    fun provideDatabase(
        @ApplicationContext context: Context,
    ): IxtetraDatabase =
        Room
            .databaseBuilder(
                context,
                IxtetraDatabase::class.java,
                "ixtetra.db",
            ).fallbackToDestructiveMigration()
            .build()
}
