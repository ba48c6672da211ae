/*
 * Builds LocationUpdateHandler objects for Dagger, each from a Logger pulled from a provider that
 * create stores once.
 */
package com.ixtetra.core.background;

import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationUpdateHandler_Factory implements Factory<LocationUpdateHandler> {
  private final Provider<Logger> loggerProvider;

  private LocationUpdateHandler_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LocationUpdateHandler get() {
    // Asks the provider anew each call, so the handlers can share one Logger only if that provider
    // returns the same one.
    return newInstance(loggerProvider.get());
  }

  public static LocationUpdateHandler_Factory create(Provider<Logger> loggerProvider) {
    return new LocationUpdateHandler_Factory(loggerProvider);
  }

  public static LocationUpdateHandler newInstance(Logger logger) {
    return new LocationUpdateHandler(logger);
  }
}
