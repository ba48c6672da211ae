/*
 * Builds AnalyticsConsentManager from an Analytics instance and a Logger. create() captures both
 * providers. Every get() resolves them and forwards the values to newInstance, which calls the
 * constructor in the same order.
 */
package com.ixtetra.core.analytics;

import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsConsentManager_Factory implements Factory<AnalyticsConsentManager> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Logger> loggerProvider;

  private AnalyticsConsentManager_Factory(Provider<Analytics> analyticsProvider,
      Provider<Logger> loggerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AnalyticsConsentManager get() {
    // Analytics is resolved before Logger. Both are fetched again on each call.
    return newInstance(analyticsProvider.get(), loggerProvider.get());
  }

  public static AnalyticsConsentManager_Factory create(Provider<Analytics> analyticsProvider,
      Provider<Logger> loggerProvider) {
    return new AnalyticsConsentManager_Factory(analyticsProvider, loggerProvider);
  }

  /**
   * Lets callers holding ready-made dependencies build the manager without providers.
   */
  public static AnalyticsConsentManager newInstance(Analytics analytics, Logger logger) {
    return new AnalyticsConsentManager(analytics, logger);
  }
}
