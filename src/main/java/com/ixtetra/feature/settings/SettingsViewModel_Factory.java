/*
 * Creates SettingsViewModel from a SettingsDependencies bundle and a CoroutineDispatcher,
 * resolving both providers on every get(), so each call returns a new view model. create() wraps
 * the providers, and newInstance() builds without them.
 */
package com.ixtetra.feature.settings;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
    private final Provider<SettingsDependencies> depsProvider;
    /**
     * Its value reaches SettingsViewModel as the ioDispatcher argument of newInstance(), so the
     * dispatcher bound here is the one the view model receives in that role.
     */
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    private SettingsViewModel_Factory(
            Provider<SettingsDependencies> depsProvider,
            Provider<CoroutineDispatcher> dispatcherProvider
    ) {
        this.depsProvider = depsProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public SettingsViewModel get() {
        return newInstance(
                depsProvider.get(),
                dispatcherProvider.get()
        );
    }

    public static SettingsViewModel_Factory create(
            Provider<SettingsDependencies> depsProvider,
            Provider<CoroutineDispatcher> dispatcherProvider
    ) {
        return new SettingsViewModel_Factory(
                depsProvider,
                dispatcherProvider
        );
    }

    public static SettingsViewModel newInstance(
            SettingsDependencies deps,
            CoroutineDispatcher ioDispatcher
    ) {
        return new SettingsViewModel(deps, ioDispatcher);
    }
}
