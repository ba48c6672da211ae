/*
 * Declares a module that contributes no bindings.
 */
package com.ixtetra.app.core.di

import dagger.Module

@Module
object UseCaseModule
