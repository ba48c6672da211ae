/*
 * Supplies GeocodingHandler instances that wrap a GeocodingService and a Logger. get reads both
 * providers on each call and builds a new handler through newInstance.
 */
package com.ixtetra.feature.home.interactor;

import com.ixtetra.core.util.Logger;
import com.ixtetra.feature.home.data.GeocodingService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GeocodingHandler_Factory implements Factory<GeocodingHandler> {
  /**
   * Declared against the GeocodingService interface; GeocodingServiceImpl arrives only if the
   * graph binds it to this type.
   */
  private final Provider<GeocodingService> geocodingServiceProvider;

  private final Provider<Logger> loggerProvider;

  private GeocodingHandler_Factory(Provider<GeocodingService> geocodingServiceProvider,
      Provider<Logger> loggerProvider) {
    this.geocodingServiceProvider = geocodingServiceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GeocodingHandler get() {
    return newInstance(geocodingServiceProvider.get(), loggerProvider.get());
  }

  public static GeocodingHandler_Factory create(
      Provider<GeocodingService> geocodingServiceProvider, Provider<Logger> loggerProvider) {
    return new GeocodingHandler_Factory(geocodingServiceProvider, loggerProvider);
  }

  /**
   * Callable directly to build a handler around a service that is already resolved.
   */
  public static GeocodingHandler newInstance(GeocodingService geocodingService, Logger logger) {
    return new GeocodingHandler(geocodingService, logger);
  }
}
