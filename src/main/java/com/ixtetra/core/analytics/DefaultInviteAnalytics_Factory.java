/*
 * Builds DefaultInviteAnalytics on top of AnalyticsManager rather than raw Analytics. Obtaining
 * one may therefore trigger the whole manager chain: data store, executor and consent manager.
 */
package com.ixtetra.core.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DefaultInviteAnalytics_Factory implements Factory<DefaultInviteAnalytics> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private DefaultInviteAnalytics_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public DefaultInviteAnalytics get() {
    // A new invite analytics object is created per call around whatever manager the provider
    // returns.
    return newInstance(analyticsManagerProvider.get());
  }

  public static DefaultInviteAnalytics_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new DefaultInviteAnalytics_Factory(analyticsManagerProvider);
  }

  public static DefaultInviteAnalytics newInstance(AnalyticsManager analyticsManager) {
    return new DefaultInviteAnalytics(analyticsManager);
  }
}
