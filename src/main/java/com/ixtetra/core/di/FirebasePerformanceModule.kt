package com.ixtetra.core.di

import com.google.firebase.perf.FirebasePerformance

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Hilt module providing Firebase Performance monitoring instance.
 *
 * This module provides the [FirebasePerformance] instance for performance
 * monitoring and tracing throughout the application.
 */
@Module
object FirebasePerformanceModule {
    /**
     * Provides the Firebase Performance instance as a singleton.
     *
     * @return The singleton [FirebasePerformance] instance
     */
    @Provides
    @Singleton
    fun provideFirebasePerformance(): FirebasePerformance = FirebasePerformance.getInstance()
}
