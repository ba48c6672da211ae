/*
 * Supplies HomePerformanceMetricsImpl instances built around a single Logger. get asks
 * loggerProvider for a Logger on each call and passes it to newInstance, so every call yields a
 * new metrics object.
 */
package com.ixtetra.feature.home.analytics;

import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomePerformanceMetricsImpl_Factory implements Factory<HomePerformanceMetricsImpl> {
  private final Provider<Logger> loggerProvider;

  private HomePerformanceMetricsImpl_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HomePerformanceMetricsImpl get() {
    return newInstance(loggerProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory.
   */
  public static HomePerformanceMetricsImpl_Factory create(Provider<Logger> loggerProvider) {
    return new HomePerformanceMetricsImpl_Factory(loggerProvider);
  }

  public static HomePerformanceMetricsImpl newInstance(Logger logger) {
    return new HomePerformanceMetricsImpl(logger);
  }
}
