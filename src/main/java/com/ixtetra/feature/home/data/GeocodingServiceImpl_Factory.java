/*
 * Supplies GeocodingServiceImpl instances from an Android Context and a Logger. Each get call
 * reads both providers, context first, and builds a new service through newInstance. The factory
 * caches nothing.
 */
package com.ixtetra.feature.home.data;

import android.content.Context;

import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GeocodingServiceImpl_Factory implements Factory<GeocodingServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private GeocodingServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GeocodingServiceImpl get() {
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static GeocodingServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    return new GeocodingServiceImpl_Factory(contextProvider, loggerProvider);
  }

  /**
   * Builds directly from values that are already resolved; get follows this same path after
   * reading its providers.
   */
  public static GeocodingServiceImpl newInstance(Context context, Logger logger) {
    return new GeocodingServiceImpl(context, logger);
  }
}
