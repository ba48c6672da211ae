/*
 * Supplies AnalyticsInteractor instances built from the feature HomeAnalytics, a
 * HomePerformanceMetrics and a Logger. create stores the three providers. get reads each once per
 * call, in that order, and passes the values to newInstance, which builds a new interactor every
 * time.
 */
package com.ixtetra.feature.home.interactor;

import com.ixtetra.core.util.Logger;
import com.ixtetra.feature.home.analytics.HomeAnalytics;
import com.ixtetra.feature.home.analytics.HomePerformanceMetrics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsInteractor_Factory implements Factory<AnalyticsInteractor> {
  private final Provider<HomeAnalytics> homeAnalyticsProvider;

  /**
   * Typed on the HomePerformanceMetrics interface. The interactor receives whatever implementation
   * the graph binds to that type, which is not necessarily HomePerformanceMetricsImpl.
   */
  private final Provider<HomePerformanceMetrics> homePerformanceMetricsProvider;

  private final Provider<Logger> loggerProvider;

  private AnalyticsInteractor_Factory(Provider<HomeAnalytics> homeAnalyticsProvider,
      Provider<HomePerformanceMetrics> homePerformanceMetricsProvider,
      Provider<Logger> loggerProvider) {
    this.homeAnalyticsProvider = homeAnalyticsProvider;
    this.homePerformanceMetricsProvider = homePerformanceMetricsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AnalyticsInteractor get() {
    return newInstance(homeAnalyticsProvider.get(), homePerformanceMetricsProvider.get(), loggerProvider.get());
  }

  public static AnalyticsInteractor_Factory create(
      Provider<HomeAnalytics> homeAnalyticsProvider,
      Provider<HomePerformanceMetrics> homePerformanceMetricsProvider,
      Provider<Logger> loggerProvider) {
    return new AnalyticsInteractor_Factory(homeAnalyticsProvider, homePerformanceMetricsProvider, loggerProvider);
  }

  /**
   * The static construction path shared by get and by callers that already hold resolved
   * dependencies.
   */
  public static AnalyticsInteractor newInstance(HomeAnalytics homeAnalytics,
      HomePerformanceMetrics homePerformanceMetrics, Logger logger) {
    return new AnalyticsInteractor(homeAnalytics, homePerformanceMetrics, logger);
  }
}
