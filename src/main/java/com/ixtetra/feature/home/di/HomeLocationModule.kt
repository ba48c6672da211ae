/*
 * Exposes HomeLocationCoordinator as a single shared HomeLocationController through an internal
 * binding.
 */
package com.ixtetra.feature.home.di

import com.ixtetra.feature.home.location.HomeLocationController
import com.ixtetra.feature.home.location.HomeLocationCoordinator
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class HomeLocationModule {

    @Binds
    @Singleton
    internal abstract fun bindHomeLocationController(
        coordinator: HomeLocationCoordinator,
    ): HomeLocationController
}
