/*
 * Maps the Firebase-related interfaces to their implementations for the whole app. AuthProvider,
 * AnalyticsProvider and CrashProvider all resolve to FirebaseAccess, while crash reporting, log
 * redaction, bootstrapping and service verification each get their own class. Every binding here
 * is singleton-scoped.
 */
package com.ixtetra.app.core.di

import com.ixtetra.core.firebase.AnalyticsProvider
import com.ixtetra.core.firebase.AuthProvider
import com.ixtetra.core.firebase.CrashProvider
import com.ixtetra.core.firebase.DefaultFirebaseBootstrapper
import com.ixtetra.core.firebase.DefaultFirebaseServiceVerifier
import com.ixtetra.core.firebase.FirebaseAccess
import com.ixtetra.core.firebase.FirebaseBootstrapper
import com.ixtetra.core.firebase.FirebaseServiceVerifier
import com.ixtetra.core.util.CrashReporter
import com.ixtetra.core.util.CrashlyticsReporter
import com.ixtetra.core.util.LogRedactor
import com.ixtetra.core.util.RegexLogRedactor

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class FirebaseBindings {
    /**
     * This AuthProvider is the com.ixtetra.core.firebase type, not the core.data.auth AuthProvider
     * that AuthProviderModule collects into a set.
     */
    @Binds
    @Singleton
    abstract fun bindAuthProvider(impl: FirebaseAccess): AuthProvider

    @Binds
    @Singleton
    abstract fun bindAnalyticsProvider(impl: FirebaseAccess): AnalyticsProvider

    @Binds
    @Singleton
    abstract fun bindCrashProvider(impl: FirebaseAccess): CrashProvider
    
    /**
     * Code that depends on CrashReporter receives the Crashlytics-backed reporter from this
     * binding.
     */
    @Binds
    @Singleton
    abstract fun bindCrashReporter(impl: CrashlyticsReporter): CrashReporter
    
    /**
     * Any LogRedactor consumer gets the regex-based redactor.
     */
    @Binds
    @Singleton
    abstract fun bindLogRedactor(impl: RegexLogRedactor): LogRedactor
    
    /**
     * Consumers depend only on the FirebaseBootstrapper interface, so swapping its implementation
     * needs a change only here.
     */
    @Binds
    @Singleton
    abstract fun bindFirebaseBootstrapper(impl: DefaultFirebaseBootstrapper): FirebaseBootstrapper
    
    @Binds
    @Singleton
    abstract fun bindFirebaseServiceVerifier(impl: DefaultFirebaseServiceVerifier): FirebaseServiceVerifier
}
