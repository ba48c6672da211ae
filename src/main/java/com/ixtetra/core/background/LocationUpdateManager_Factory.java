/*
 * Builds LocationUpdateManager objects for Dagger from a Context plus the same four collaborators
 * LocationUpdateManagerDependencies takes: an update repository, proximity settings, a permission
 * manager and a logger. create captures five providers. Each get resolves them in a fixed order
 * and passes the results to newInstance, which calls the manager's constructor. The factory caches
 * nothing, so every get builds a new manager.
 */
package com.ixtetra.core.background;

import android.content.Context;

import com.ixtetra.core.data.location.LocationUpdateRepository;
import com.ixtetra.core.data.location.ProximitySettingsRepository;
import com.ixtetra.core.permission.LocationPermissionManager;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationUpdateManager_Factory implements Factory<LocationUpdateManager> {
  /**
   * Context arrives through a provider like the other inputs, so its scope is set by that binding
   * and not by this factory.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LocationUpdateRepository> locationUpdateRepositoryProvider;

  private final Provider<ProximitySettingsRepository> proximitySettingsRepositoryProvider;

  private final Provider<LocationPermissionManager> locationPermissionManagerProvider;

  private final Provider<Logger> loggerProvider;

  private LocationUpdateManager_Factory(Provider<Context> contextProvider,
      Provider<LocationUpdateRepository> locationUpdateRepositoryProvider,
      Provider<ProximitySettingsRepository> proximitySettingsRepositoryProvider,
      Provider<LocationPermissionManager> locationPermissionManagerProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.locationUpdateRepositoryProvider = locationUpdateRepositoryProvider;
    this.proximitySettingsRepositoryProvider = proximitySettingsRepositoryProvider;
    this.locationPermissionManagerProvider = locationPermissionManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LocationUpdateManager get() {
    // Providers are read left to right, Context first and logger last. If one throws, the ones
    // after it are not called and no manager is built.
    return newInstance(contextProvider.get(), locationUpdateRepositoryProvider.get(), proximitySettingsRepositoryProvider.get(), locationPermissionManagerProvider.get(), loggerProvider.get());
  }

  public static LocationUpdateManager_Factory create(Provider<Context> contextProvider,
      Provider<LocationUpdateRepository> locationUpdateRepositoryProvider,
      Provider<ProximitySettingsRepository> proximitySettingsRepositoryProvider,
      Provider<LocationPermissionManager> locationPermissionManagerProvider,
      Provider<Logger> loggerProvider) {
    // Private constructor behind this method, so a factory can only be obtained here.
    return new LocationUpdateManager_Factory(contextProvider, locationUpdateRepositoryProvider, proximitySettingsRepositoryProvider, locationPermissionManagerProvider, loggerProvider);
  }

  /**
   * Lets a caller that already holds all five values build a manager without providers. The
   * argument order must match the constructor exactly, with Context first.
   */
  public static LocationUpdateManager newInstance(Context context,
      LocationUpdateRepository locationUpdateRepository,
      ProximitySettingsRepository proximitySettingsRepository,
      LocationPermissionManager locationPermissionManager, Logger logger) {
    return new LocationUpdateManager(context, locationUpdateRepository, proximitySettingsRepository, locationPermissionManager, logger);
  }
}
