/*
 * Turns a PushAnalytics into a PushRegistrationObserver through PushObserversModule.INSTANCE, the
 * single object instance of that module. get() takes the analytics object from its provider and
 * calls the static provideAnalyticsObserver, which rejects a null result.
 */
package com.ixtetra.datapush.di;

import com.ixtetra.core.analytics.PushAnalytics;
import com.ixtetra.datapush.observers.PushRegistrationObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PushObserversModule_ProvideAnalyticsObserverFactory implements Factory<PushRegistrationObserver> {
  private final Provider<PushAnalytics> analyticsProvider;

  private PushObserversModule_ProvideAnalyticsObserverFactory(
      Provider<PushAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PushRegistrationObserver get() {
    return provideAnalyticsObserver(analyticsProvider.get());
  }

  public static PushObserversModule_ProvideAnalyticsObserverFactory create(
      Provider<PushAnalytics> analyticsProvider) {
    return new PushObserversModule_ProvideAnalyticsObserverFactory(analyticsProvider);
  }

  public static PushRegistrationObserver provideAnalyticsObserver(PushAnalytics analytics) {
    // A null from the module method raises a NullPointerException here, so callers of get() never
    // receive a null observer.
    return Preconditions.checkNotNullFromProvides(PushObserversModule.INSTANCE.provideAnalyticsObserver(analytics));
  }
}
