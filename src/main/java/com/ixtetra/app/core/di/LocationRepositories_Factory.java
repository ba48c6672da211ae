/*
 * Builds a LocationRepositories bundle from three providers: the location update repository, the
 * grouped proximity repositories and the utility repository. create() stores the providers, and
 * each get() asks all three for values and hands them to newInstance(), which calls the
 * constructor in that same order. The proximity group is itself supplied by another factory in
 * this package, so that binding is resolved as part of each get(). This class keeps no bundle, so
 * whether calls share one depends on how the bundle is bound.
 */
package com.ixtetra.app.core.di;

import com.ixtetra.core.data.location.LocationUpdateRepository;
import com.ixtetra.core.data.location.LocationUtilityRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationRepositories_Factory implements Factory<LocationRepositories> {
  private final Provider<LocationUpdateRepository> locationUpdateRepositoryProvider;

  /**
   * Holds the provider for the already grouped proximity repositories rather than their parts, so
   * this bundle takes that group as a single value.
   */
  private final Provider<ProximityRepositories> proximityRepositoriesProvider;

  private final Provider<LocationUtilityRepository> locationUtilityRepositoryProvider;

  private LocationRepositories_Factory(
      Provider<LocationUpdateRepository> locationUpdateRepositoryProvider,
      Provider<ProximityRepositories> proximityRepositoriesProvider,
      Provider<LocationUtilityRepository> locationUtilityRepositoryProvider) {
    this.locationUpdateRepositoryProvider = locationUpdateRepositoryProvider;
    this.proximityRepositoriesProvider = proximityRepositoriesProvider;
    this.locationUtilityRepositoryProvider = locationUtilityRepositoryProvider;
  }

  @Override
  public LocationRepositories get() {
    // Arguments run left to right, so the update repository is resolved first, then the proximity
    // group, then the utility repository; a failure in an earlier provider stops the later ones
    // from running.
    return newInstance(locationUpdateRepositoryProvider.get(), proximityRepositoriesProvider.get(), locationUtilityRepositoryProvider.get());
  }

  public static LocationRepositories_Factory create(
      Provider<LocationUpdateRepository> locationUpdateRepositoryProvider,
      Provider<ProximityRepositories> proximityRepositoriesProvider,
      Provider<LocationUtilityRepository> locationUtilityRepositoryProvider) {
    return new LocationRepositories_Factory(locationUpdateRepositoryProvider, proximityRepositoriesProvider, locationUtilityRepositoryProvider);
  }

  /**
   * The parameter order must match the constructor, and the two repository types differ, so a swap
   * would fail to compile.
   */
  public static LocationRepositories newInstance(
      LocationUpdateRepository locationUpdateRepository,
      ProximityRepositories proximityRepositories,
      LocationUtilityRepository locationUtilityRepository) {
    return new LocationRepositories(locationUpdateRepository, proximityRepositories, locationUtilityRepository);
  }
}
