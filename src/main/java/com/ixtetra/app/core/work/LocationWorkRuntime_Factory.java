/*
 * Assembles a LocationWorkRuntime from four dependencies: an Android Context, LocationServices, a
 * Logger and a CoroutineDispatcher named io. get pulls all four from their providers in that order
 * and constructs a new runtime each time. LocationWorker_Factory holds a provider of this runtime
 * and requests one for every worker it builds.
 */
package com.ixtetra.app.core.work;

import android.content.Context;

import com.ixtetra.app.core.di.LocationServices;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LocationWorkRuntime_Factory implements Factory<LocationWorkRuntime> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationServices> locationServicesProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Passed as the fourth constructor argument. Changing this provider changes which dispatcher the
   * runtime receives, without touching the other three dependencies.
   */
  private final Provider<CoroutineDispatcher> ioProvider;

  private LocationWorkRuntime_Factory(Provider<Context> contextProvider,
      Provider<LocationServices> locationServicesProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioProvider) {
    this.contextProvider = contextProvider;
    this.locationServicesProvider = locationServicesProvider;
    this.loggerProvider = loggerProvider;
    this.ioProvider = ioProvider;
  }

  @Override
  public LocationWorkRuntime get() {
    // Makes four provider calls per get and caches none of the results, so any sharing between
    // runtimes comes only from the providers themselves.
    return newInstance(contextProvider.get(), locationServicesProvider.get(), loggerProvider.get(), ioProvider.get());
  }

  public static LocationWorkRuntime_Factory create(Provider<Context> contextProvider,
      Provider<LocationServices> locationServicesProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioProvider) {
    return new LocationWorkRuntime_Factory(contextProvider, locationServicesProvider, loggerProvider, ioProvider);
  }

  /**
   * Direct construction for callers that already hold all four values; the argument order matches
   * LocationWorkRuntime's constructor.
   */
  public static LocationWorkRuntime newInstance(Context context,
      LocationServices locationServices, Logger logger, CoroutineDispatcher io) {
    return new LocationWorkRuntime(context, locationServices, logger, io);
  }
}
