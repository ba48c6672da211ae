/*
 * Creates AnalyticsOperationExecutor objects that depend only on a Logger. The provider is stored
 * once and resolved on every get().
 */
package com.ixtetra.core.analytics;

import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsOperationExecutor_Factory implements Factory<AnalyticsOperationExecutor> {
  private final Provider<Logger> loggerProvider;

  private AnalyticsOperationExecutor_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AnalyticsOperationExecutor get() {
    // Each call builds a new executor unless the binding is scoped.
    return newInstance(loggerProvider.get());
  }

  public static AnalyticsOperationExecutor_Factory create(Provider<Logger> loggerProvider) {
    return new AnalyticsOperationExecutor_Factory(loggerProvider);
  }

  public static AnalyticsOperationExecutor newInstance(Logger logger) {
    return new AnalyticsOperationExecutor(logger);
  }
}
