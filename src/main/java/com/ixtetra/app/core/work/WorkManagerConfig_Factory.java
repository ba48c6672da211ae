/*
 * Produces a WorkManagerConfig, constructed with a Logger requested from the held provider on each
 * get, so two calls give two separate config objects. newInstance builds one from a Logger the
 * caller already has.
 */
package com.ixtetra.app.core.work;

import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WorkManagerConfig_Factory implements Factory<WorkManagerConfig> {
  private final Provider<Logger> loggerProvider;

  private WorkManagerConfig_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public WorkManagerConfig get() {
    return newInstance(loggerProvider.get());
  }

  public static WorkManagerConfig_Factory create(Provider<Logger> loggerProvider) {
    return new WorkManagerConfig_Factory(loggerProvider);
  }

  public static WorkManagerConfig newInstance(Logger logger) {
    return new WorkManagerConfig(logger);
  }
}
