package com.ixtetra.feature.home.di

import dagger.Module

/**
 * Dagger module for the `:feature:home` module.
 */
@Module
internal abstract class HomeModule
