/*
 * Creates ProximitySettingsViewModel from a ProximitySettingsDependencies bundle and a
 * ProximitySettingsInteractor, each fetched from its provider on every get(), so each call returns
 * a new view model. create() wraps the two providers, and newInstance() builds directly from
 * objects the caller already has.
 */
package com.ixtetra.feature.settings;

import com.ixtetra.feature.settings.domain.ProximitySettingsInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProximitySettingsViewModel_Factory implements Factory<ProximitySettingsViewModel> {
  private final Provider<ProximitySettingsDependencies> depsProvider;

  private final Provider<ProximitySettingsInteractor> interactorProvider;

  private ProximitySettingsViewModel_Factory(Provider<ProximitySettingsDependencies> depsProvider,
      Provider<ProximitySettingsInteractor> interactorProvider) {
    this.depsProvider = depsProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ProximitySettingsViewModel get() {
    // The dependencies provider is queried first, then the interactor provider, following Java's
    // left-to-right argument order.
    return newInstance(depsProvider.get(), interactorProvider.get());
  }

  public static ProximitySettingsViewModel_Factory create(
      Provider<ProximitySettingsDependencies> depsProvider,
      Provider<ProximitySettingsInteractor> interactorProvider) {
    return new ProximitySettingsViewModel_Factory(depsProvider, interactorProvider);
  }

  public static ProximitySettingsViewModel newInstance(ProximitySettingsDependencies deps,
      ProximitySettingsInteractor interactor) {
    return new ProximitySettingsViewModel(deps, interactor);
  }
}
