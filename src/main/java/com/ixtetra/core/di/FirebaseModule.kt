package com.ixtetra.core.di

import com.ixtetra.core.firebase.AnalyticsProvider
import com.ixtetra.core.firebase.AuthProvider
import com.ixtetra.core.firebase.CrashProvider
import com.ixtetra.core.firebase.FirebaseAccess

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

/**
 * Hilt module providing Firebase service implementations.
 *
 * This module binds Firebase interface implementations to their consumers,
 * following the dependency inversion principle.
 */
@Module
internal interface FirebaseModule {
    /**
     * Binds [FirebaseAccess] implementation to the [CrashProvider] interface.
     *
     * @param impl The Firebase implementation of crash reporting
     * @return The bound [CrashProvider] instance as a singleton
     */
    @Binds
    @Singleton
    fun bindCrashProvider(impl: FirebaseAccess): CrashProvider

    /**
     * Binds [FirebaseAccess] implementation to the [AnalyticsProvider] interface.
     *
     * @param impl The Firebase implementation of analytics
     * @return The bound [AnalyticsProvider] instance as a singleton
     */
    @Binds
    @Singleton
    fun bindAnalyticsProvider(impl: FirebaseAccess): AnalyticsProvider

    /**
     * Binds [FirebaseAccess] implementation to the [AuthProvider] interface.
     *
     * @param impl The Firebase implementation of authentication
     * @return The bound [AuthProvider] instance as a singleton
     */
    @Binds
    @Singleton
    fun bindAuthProvider(impl: FirebaseAccess): AuthProvider
}
