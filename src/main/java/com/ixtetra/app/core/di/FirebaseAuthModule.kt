package com.ixtetra.app.core.di

import com.ixtetra.core.types.FirebaseAuthFactory
import com.ixtetra.core.util.Logger
import com.google.firebase.auth.FirebaseAuth

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Firebase Authentication module for app-specific Firebase auth provider
 * Firebase initialization is handled by AndroidX Startup (IxtetraInitializer)
 */
@Module
@InstallIn(SingletonComponent::class)
object FirebaseAuthModule {
    
    /**
     * Provide FirebaseAuthFactory implementation that uses Logger
     * Firebase initialization is handled by IxtetraInitializer
     */
    @Provides
    fun provideFirebaseAuthFactory(
        logger: Logger
    ): FirebaseAuthFactory {
        // Unscoped, so each injection gets a new factory. Every create() still returns the default
        // FirebaseAuth instance and logs once.
        return object : FirebaseAuthFactory {
            override fun create(): FirebaseAuth {
                logger.d("FirebaseAuthFactory", "Firebase initialization handled by AndroidX Startup (IxtetraInitializer)")
                // getInstance() throws unless the default FirebaseApp is already initialized.
                return FirebaseAuth.getInstance()
            }
        }
    }
}
