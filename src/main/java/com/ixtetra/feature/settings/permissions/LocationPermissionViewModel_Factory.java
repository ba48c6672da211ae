/*
 * Builds LocationPermissionViewModel instances for Dagger. create stores three providers, and each
 * get call pulls one value from every provider and passes them, in manager, repository, logger
 * order, to newInstance, which calls the constructor. The factory caches nothing itself, so each
 * get constructs a new view model.
 */
package com.ixtetra.feature.settings.permissions;

import com.ixtetra.core.data.location.ProximitySettingsRepository;
import com.ixtetra.core.permission.LocationPermissionManager;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationPermissionViewModel_Factory implements Factory<LocationPermissionViewModel> {
  private final Provider<LocationPermissionManager> locationPermissionManagerProvider;

  private final Provider<ProximitySettingsRepository> proximitySettingsRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Private so that instances come only through create; the three providers are stored unchanged
   * and are read only when get runs.
   */
  private LocationPermissionViewModel_Factory(
      Provider<LocationPermissionManager> locationPermissionManagerProvider,
      Provider<ProximitySettingsRepository> proximitySettingsRepositoryProvider,
      Provider<Logger> loggerProvider) {
    this.locationPermissionManagerProvider = locationPermissionManagerProvider;
    this.proximitySettingsRepositoryProvider = proximitySettingsRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LocationPermissionViewModel get() {
    // The providers are queried at call time rather than at construction, so what each one returns
    // is decided per get call; the argument order must match the constructor's parameter order.
    return newInstance(locationPermissionManagerProvider.get(), proximitySettingsRepositoryProvider.get(), loggerProvider.get());
  }

  public static LocationPermissionViewModel_Factory create(
      Provider<LocationPermissionManager> locationPermissionManagerProvider,
      Provider<ProximitySettingsRepository> proximitySettingsRepositoryProvider,
      Provider<Logger> loggerProvider) {
    return new LocationPermissionViewModel_Factory(locationPermissionManagerProvider, proximitySettingsRepositoryProvider, loggerProvider);
  }

  /**
   * Static so that callers already holding the three dependencies can build the view model without
   * going through any providers.
   */
  public static LocationPermissionViewModel newInstance(
      LocationPermissionManager locationPermissionManager,
      ProximitySettingsRepository proximitySettingsRepository, Logger logger) {
    return new LocationPermissionViewModel(locationPermissionManager, proximitySettingsRepository, logger);
  }
}
