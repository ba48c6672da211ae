/*
 * Produces HomeAnalyticsImpl objects around an Analytics instance resolved from the stored
 * provider on every get().
 */
package com.ixtetra.core.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeAnalyticsImpl_Factory implements Factory<HomeAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  private HomeAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HomeAnalyticsImpl get() {
    // Each call constructs a new wrapper, and reuse depends on scoping of the binding.
    return newInstance(analyticsProvider.get());
  }

  public static HomeAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider) {
    return new HomeAnalyticsImpl_Factory(analyticsProvider);
  }

  public static HomeAnalyticsImpl newInstance(Analytics analytics) {
    return new HomeAnalyticsImpl(analytics);
  }
}
