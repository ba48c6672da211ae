/*
 * Makes a new PushRegistrationManager on each get, passing it a Logger freshly requested from the
 * held provider. The static newInstance does the same construction with a Logger the caller
 * supplies.
 */
package com.ixtetra.app.core.push;

import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PushRegistrationManager_Factory implements Factory<PushRegistrationManager> {
  private final Provider<Logger> loggerProvider;

  private PushRegistrationManager_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PushRegistrationManager get() {
    return newInstance(loggerProvider.get());
  }

  public static PushRegistrationManager_Factory create(Provider<Logger> loggerProvider) {
    return new PushRegistrationManager_Factory(loggerProvider);
  }

  public static PushRegistrationManager newInstance(Logger logger) {
    return new PushRegistrationManager(logger);
  }
}
