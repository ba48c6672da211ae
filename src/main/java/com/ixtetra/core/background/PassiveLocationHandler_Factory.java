/*
 * Supplies PassiveLocationHandler instances from three providers: the context, the
 * LocationUpdateRepository and the Logger. The static create method keeps the providers. Each call
 * to get resolves all three and passes them to newInstance, which is the only place in this
 * factory that calls the handler constructor.
 */
package com.ixtetra.core.background;

import android.content.Context;

import com.ixtetra.core.data.location.LocationUpdateRepository;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PassiveLocationHandler_Factory implements Factory<PassiveLocationHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationUpdateRepository> locationUpdateRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  private PassiveLocationHandler_Factory(Provider<Context> contextProvider,
      Provider<LocationUpdateRepository> locationUpdateRepositoryProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.locationUpdateRepositoryProvider = locationUpdateRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PassiveLocationHandler get() {
    // The providers are read left to right in the constructor's parameter order. The factory holds
    // no built handler between calls, so every get builds a new handler and asks each provider
    // again.
    return newInstance(contextProvider.get(), locationUpdateRepositoryProvider.get(), loggerProvider.get());
  }

  public static PassiveLocationHandler_Factory create(Provider<Context> contextProvider,
      Provider<LocationUpdateRepository> locationUpdateRepositoryProvider,
      Provider<Logger> loggerProvider) {
    return new PassiveLocationHandler_Factory(contextProvider, locationUpdateRepositoryProvider, loggerProvider);
  }

  /**
   * Needs no factory instance, so code that already holds the three dependencies can build a
   * handler directly, without providers.
   */
  public static PassiveLocationHandler newInstance(Context context,
      LocationUpdateRepository locationUpdateRepository, Logger logger) {
    return new PassiveLocationHandler(context, locationUpdateRepository, logger);
  }
}
