/*
 * Binds StartupPlan to DefaultStartupPlan, so every injection point shares one instance.
 */
package com.ixtetra.app.core.di

import com.ixtetra.app.startup.DefaultStartupPlan
import com.ixtetra.app.startup.StartupPlan
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class StartupModule {
    @Binds
    @Singleton
    abstract fun bindStartupPlan(impl: DefaultStartupPlan): StartupPlan
}
