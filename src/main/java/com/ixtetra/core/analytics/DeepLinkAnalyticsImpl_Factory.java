/*
 * Produces DeepLinkAnalyticsImpl objects wrapping an Analytics instance taken from the stored
 * provider on each get().
 */
package com.ixtetra.core.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeepLinkAnalyticsImpl_Factory implements Factory<DeepLinkAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  private DeepLinkAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public DeepLinkAnalyticsImpl get() {
    // The Analytics provider is asked again on every call, so sharing depends on its scoping.
    return newInstance(analyticsProvider.get());
  }

  public static DeepLinkAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider) {
    return new DeepLinkAnalyticsImpl_Factory(analyticsProvider);
  }

  public static DeepLinkAnalyticsImpl newInstance(Analytics analytics) {
    return new DeepLinkAnalyticsImpl(analytics);
  }
}
