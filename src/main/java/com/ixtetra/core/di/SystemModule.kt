/*
 * Binds DefaultAppVersionProvider as the AppVersionProvider, so consumers depend only on the
 * domain interface; @Singleton keeps one shared instance per component.
 */
package com.ixtetra.core.di

import com.ixtetra.core.system.DefaultAppVersionProvider
import com.ixtetra.domain.system.AppVersionProvider
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * Dagger module providing system-related bindings
 */
@Module
abstract class SystemModule {

    @Binds
    @Singleton
    abstract fun bindAppVersionProvider(
        impl: DefaultAppVersionProvider
    ): AppVersionProvider
}
