package com.ixtetra.feature.home.di

import dagger.Module

/**
 * Interactor bindings for the home feature.
 *
 * Currently empty.
 */
@Module
internal abstract class InteractorBindsModule
