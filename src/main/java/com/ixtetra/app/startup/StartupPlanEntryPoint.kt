/*
 * Hilt entry point on the singleton component that lets the non-injected initializer fetch the
 * StartupPlan and Logger at runtime.
 */
package com.ixtetra.app.startup

import com.ixtetra.core.util.Logger
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface StartupPlanEntryPoint {
    fun startupPlan(): StartupPlan
    fun logger(): Logger
}
