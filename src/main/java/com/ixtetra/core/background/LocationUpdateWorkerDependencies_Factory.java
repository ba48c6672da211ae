/*
 * Builds LocationUpdateWorkerDependencies objects for Dagger from a LocationRepository, a
 * LocationPermissionManager and a Logger. create stores one provider for each. Every get resolves
 * the three in order and passes them to newInstance, which calls the constructor. No built object
 * is cached, so each get returns a new bundle.
 */
package com.ixtetra.core.background;

import com.ixtetra.core.data.location.LocationRepository;
import com.ixtetra.core.permission.LocationPermissionManager;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationUpdateWorkerDependencies_Factory implements Factory<LocationUpdateWorkerDependencies> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LocationPermissionManager> permissionManagerProvider;

  private final Provider<Logger> loggerProvider;

  private LocationUpdateWorkerDependencies_Factory(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LocationPermissionManager> permissionManagerProvider,
      Provider<Logger> loggerProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LocationUpdateWorkerDependencies get() {
    // Providers are read left to right. If the repository provider throws, the permission manager
    // and logger are never requested.
    return newInstance(locationRepositoryProvider.get(), permissionManagerProvider.get(), loggerProvider.get());
  }

  public static LocationUpdateWorkerDependencies_Factory create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LocationPermissionManager> permissionManagerProvider,
      Provider<Logger> loggerProvider) {
    // Private constructor behind this method, so create is the only way to obtain a factory.
    return new LocationUpdateWorkerDependencies_Factory(locationRepositoryProvider, permissionManagerProvider, loggerProvider);
  }

  /**
   * Lets a caller that already holds all three values build the bundle without going through the
   * providers.
   */
  public static LocationUpdateWorkerDependencies newInstance(
      LocationRepository locationRepository, LocationPermissionManager permissionManager,
      Logger logger) {
    return new LocationUpdateWorkerDependencies(locationRepository, permissionManager, logger);
  }
}
