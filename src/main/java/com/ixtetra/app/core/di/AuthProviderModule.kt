/*
 * Adds two implementations to the Set<AuthProvider> that Hilt assembles, so a consumer that
 * injects that set receives both.
 */
package com.ixtetra.app.core.di

import com.ixtetra.core.data.auth.AuthProvider
import com.ixtetra.feature.auth.FirebaseAuthProvider
import com.ixtetra.feature.auth.GoogleSignInProvider

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

/**
 * Hilt module for AuthProvider multibinding.
 * Provides all authentication provider implementations as a Set<AuthProvider>.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AuthProviderModule {
    
    @Binds
    @IntoSet
    abstract fun bindFirebaseAuthProvider(
        impl: FirebaseAuthProvider
    ): AuthProvider
    
    @Binds
    @IntoSet
    abstract fun bindGoogleSignInProvider(
        impl: GoogleSignInProvider
    ): AuthProvider
}
