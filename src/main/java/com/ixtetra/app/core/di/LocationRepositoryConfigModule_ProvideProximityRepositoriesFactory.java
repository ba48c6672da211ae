/*
 * Groups the proximity settings and threshold repositories into one ProximityRepositories value by
 * delegating to LocationRepositoryConfigModule.INSTANCE. create() stores the two providers, and
 * each get() fetches both repositories and passes them to the module. The result feeds the bundle
 * that LocationRepositories_Factory builds, so this binding resolves whenever that bundle is
 * built. Nothing is cached in this class.
 */
package com.ixtetra.app.core.di;

import com.ixtetra.core.data.location.ProximitySettingsRepository;
import com.ixtetra.core.data.location.ProximityThresholdRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocationRepositoryConfigModule_ProvideProximityRepositoriesFactory implements Factory<ProximityRepositories> {
  private final Provider<ProximitySettingsRepository> proximitySettingsRepositoryProvider;

  private final Provider<ProximityThresholdRepository> proximityThresholdRepositoryProvider;

  private LocationRepositoryConfigModule_ProvideProximityRepositoriesFactory(
      Provider<ProximitySettingsRepository> proximitySettingsRepositoryProvider,
      Provider<ProximityThresholdRepository> proximityThresholdRepositoryProvider) {
    this.proximitySettingsRepositoryProvider = proximitySettingsRepositoryProvider;
    this.proximityThresholdRepositoryProvider = proximityThresholdRepositoryProvider;
  }

  @Override
  public ProximityRepositories get() {
    // The settings repository is fetched before the threshold repository, so a failure in the
    // settings provider keeps the threshold provider from being called.
    return provideProximityRepositories(proximitySettingsRepositoryProvider.get(), proximityThresholdRepositoryProvider.get());
  }

  public static LocationRepositoryConfigModule_ProvideProximityRepositoriesFactory create(
      Provider<ProximitySettingsRepository> proximitySettingsRepositoryProvider,
      Provider<ProximityThresholdRepository> proximityThresholdRepositoryProvider) {
    // Only wraps the providers; no repository is requested until get() runs.
    return new LocationRepositoryConfigModule_ProvideProximityRepositoriesFactory(proximitySettingsRepositoryProvider, proximityThresholdRepositoryProvider);
  }

  public static ProximityRepositories provideProximityRepositories(
      ProximitySettingsRepository proximitySettingsRepository,
      ProximityThresholdRepository proximityThresholdRepository) {
    // The module's grouping is null-checked, and a null result throws a NullPointerException
    // before it can reach LocationRepositories.
    return Preconditions.checkNotNullFromProvides(LocationRepositoryConfigModule.INSTANCE.provideProximityRepositories(proximitySettingsRepository, proximityThresholdRepository));
  }
}
