/*
 * Builds LocationUpdateManagerDependencies objects for Dagger from four collaborators: a location
 * update repository, proximity settings, a permission manager and a logger. create stores one
 * provider for each. Every get resolves all four in that order and hands them to newInstance,
 * which calls the constructor with the same order. It keeps no state besides the providers and
 * caches no built object, so each get yields a new bundle.
 */
package com.ixtetra.core.background;

import com.ixtetra.core.data.location.LocationUpdateRepository;
import com.ixtetra.core.data.location.ProximitySettingsRepository;
import com.ixtetra.core.permission.LocationPermissionManager;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationUpdateManagerDependencies_Factory implements Factory<LocationUpdateManagerDependencies> {
  /**
   * Stored unresolved; the repository is fetched only when get runs.
   */
  private final Provider<LocationUpdateRepository> locationUpdateRepositoryProvider;

  private final Provider<ProximitySettingsRepository> proximitySettingsRepositoryProvider;

  private final Provider<LocationPermissionManager> locationPermissionManagerProvider;

  private final Provider<Logger> loggerProvider;

  private LocationUpdateManagerDependencies_Factory(
      Provider<LocationUpdateRepository> locationUpdateRepositoryProvider,
      Provider<ProximitySettingsRepository> proximitySettingsRepositoryProvider,
      Provider<LocationPermissionManager> locationPermissionManagerProvider,
      Provider<Logger> loggerProvider) {
    this.locationUpdateRepositoryProvider = locationUpdateRepositoryProvider;
    this.proximitySettingsRepositoryProvider = proximitySettingsRepositoryProvider;
    this.locationPermissionManagerProvider = locationPermissionManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LocationUpdateManagerDependencies get() {
    // Arguments are resolved left to right, so the update repository's provider runs first and the
    // logger's last. If an early provider throws, the later ones are never asked.
    return newInstance(locationUpdateRepositoryProvider.get(), proximitySettingsRepositoryProvider.get(), locationPermissionManagerProvider.get(), loggerProvider.get());
  }

  public static LocationUpdateManagerDependencies_Factory create(
      Provider<LocationUpdateRepository> locationUpdateRepositoryProvider,
      Provider<ProximitySettingsRepository> proximitySettingsRepositoryProvider,
      Provider<LocationPermissionManager> locationPermissionManagerProvider,
      Provider<Logger> loggerProvider) {
    // Private constructor behind this method, so create is the only path to a factory.
    return new LocationUpdateManagerDependencies_Factory(locationUpdateRepositoryProvider, proximitySettingsRepositoryProvider, locationPermissionManagerProvider, loggerProvider);
  }

  /**
   * Lets a caller that already holds the four values build the bundle without providers. The
   * parameter order must match the constructor, because the two repository types would not be
   * confused, but reordering here would silently change wiring if types ever coincide.
   */
  public static LocationUpdateManagerDependencies newInstance(
      LocationUpdateRepository locationUpdateRepository,
      ProximitySettingsRepository proximitySettingsRepository,
      LocationPermissionManager locationPermissionManager, Logger logger) {
    return new LocationUpdateManagerDependencies(locationUpdateRepository, proximitySettingsRepository, locationPermissionManager, logger);
  }
}
