/*
 * Supplies ImmediateLocationHandler instances built from an Android Context, a Google Play
 * services FusedLocationProviderClient, a LocationUpdateRepository and a Logger. create keeps the
 * four providers. Each get call reads them in that order and passes the results to newInstance,
 * which always builds a new handler. The factory holds no location client or context itself, only
 * the providers that yield them.
 */
package com.ixtetra.feature.home.interactor;

import android.content.Context;

import com.ixtetra.core.data.location.LocationUpdateRepository;
import com.ixtetra.core.util.Logger;
import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ImmediateLocationHandler_Factory implements Factory<ImmediateLocationHandler> {
  private final Provider<Context> contextProvider;

  /**
   * The client comes from the graph rather than being created here, so the handler uses whatever
   * FusedLocationProviderClient the binding supplies.
   */
  private final Provider<FusedLocationProviderClient> fusedLocationClientProvider;

  private final Provider<LocationUpdateRepository> locationUpdateRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  private ImmediateLocationHandler_Factory(Provider<Context> contextProvider,
      Provider<FusedLocationProviderClient> fusedLocationClientProvider,
      Provider<LocationUpdateRepository> locationUpdateRepositoryProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.fusedLocationClientProvider = fusedLocationClientProvider;
    this.locationUpdateRepositoryProvider = locationUpdateRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ImmediateLocationHandler get() {
    return newInstance(contextProvider.get(), fusedLocationClientProvider.get(), locationUpdateRepositoryProvider.get(), loggerProvider.get());
  }

  public static ImmediateLocationHandler_Factory create(Provider<Context> contextProvider,
      Provider<FusedLocationProviderClient> fusedLocationClientProvider,
      Provider<LocationUpdateRepository> locationUpdateRepositoryProvider,
      Provider<Logger> loggerProvider) {
    return new ImmediateLocationHandler_Factory(contextProvider, fusedLocationClientProvider, locationUpdateRepositoryProvider, loggerProvider);
  }

  /**
   * The static construction path shared by get; callers with resolved values can call it directly.
   */
  public static ImmediateLocationHandler newInstance(Context context,
      FusedLocationProviderClient fusedLocationClient,
      LocationUpdateRepository locationUpdateRepository, Logger logger) {
    return new ImmediateLocationHandler(context, fusedLocationClient, locationUpdateRepository, logger);
  }
}
