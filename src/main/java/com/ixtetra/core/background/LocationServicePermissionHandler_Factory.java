/*
 * Builds LocationServicePermissionHandler objects for Dagger from a LocationPermissionManager and
 * a Logger. create captures the two providers once. Each get then pulls a current value from both
 * and passes them to newInstance, which calls the handler's constructor.
 */
package com.ixtetra.core.background;

import com.ixtetra.core.permission.LocationPermissionManager;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationServicePermissionHandler_Factory implements Factory<LocationServicePermissionHandler> {
  private final Provider<LocationPermissionManager> locationPermissionManagerProvider;

  private final Provider<Logger> loggerProvider;

  private LocationServicePermissionHandler_Factory(
      Provider<LocationPermissionManager> locationPermissionManagerProvider,
      Provider<Logger> loggerProvider) {
    this.locationPermissionManagerProvider = locationPermissionManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LocationServicePermissionHandler get() {
    // Providers are read on every call rather than cached, so each handler receives whatever the
    // bindings yield at that moment.
    return newInstance(locationPermissionManagerProvider.get(), loggerProvider.get());
  }

  public static LocationServicePermissionHandler_Factory create(
      Provider<LocationPermissionManager> locationPermissionManagerProvider,
      Provider<Logger> loggerProvider) {
    return new LocationServicePermissionHandler_Factory(locationPermissionManagerProvider, loggerProvider);
  }

  public static LocationServicePermissionHandler newInstance(
      LocationPermissionManager locationPermissionManager, Logger logger) {
    // Argument order matches the constructor: permission manager first, then logger.
    return new LocationServicePermissionHandler(locationPermissionManager, logger);
  }
}
