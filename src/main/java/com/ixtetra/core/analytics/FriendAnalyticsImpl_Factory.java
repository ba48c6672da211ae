/*
 * Produces FriendAnalyticsImpl objects around an Analytics instance drawn from the stored provider
 * each time get() runs.
 */
package com.ixtetra.core.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FriendAnalyticsImpl_Factory implements Factory<FriendAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  private FriendAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FriendAnalyticsImpl get() {
    // A new wrapper is created per call, and any sharing of Analytics comes from the provider's
    // scoping.
    return newInstance(analyticsProvider.get());
  }

  public static FriendAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider) {
    return new FriendAnalyticsImpl_Factory(analyticsProvider);
  }

  public static FriendAnalyticsImpl newInstance(Analytics analytics) {
    return new FriendAnalyticsImpl(analytics);
  }
}
