/*
 * Tells Hilt to supply ComposeNavigator wherever a Navigator is injected, as one instance kept for
 * the whole application component.
 */
package com.ixtetra.coreui.di

import com.ixtetra.coreui.navigation.ComposeNavigator
import com.ixtetra.domain.contract.Navigator

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface CoreUiModule {

    @Binds
    @Singleton
    fun bindNavigator(
        impl: ComposeNavigator
    ): Navigator

}
