/*
 * Tells Dagger, through one abstract binding, how to supply ProximityInteractor.
 */
package com.ixtetra.feature.settings.di

import com.ixtetra.feature.settings.ProximityInteractor
import dagger.Binds
import dagger.Module

/**
 * DI module for proximity feature bindings.
 */
@Module
abstract class ProximityBindsModule {
    /**
     * Dagger generates this method's body, so the parameter type must itself be injectable.
     */
    @Binds
    abstract fun bindProximityInteractor(impl: ProximityInteractor): ProximityInteractor
}
