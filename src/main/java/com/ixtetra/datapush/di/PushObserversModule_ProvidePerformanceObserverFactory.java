/*
 * Turns a PushPerformanceMonitor into a PushRegistrationObserver. get() resolves the monitor from
 * its provider, passes it to PushObserversModule.INSTANCE.providePerformanceObserver and returns
 * the resulting observer after a null check.
 */
package com.ixtetra.datapush.di;

import com.ixtetra.core.analytics.PushPerformanceMonitor;
import com.ixtetra.datapush.observers.PushRegistrationObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PushObserversModule_ProvidePerformanceObserverFactory implements Factory<PushRegistrationObserver> {
  /**
   * Resolved on each get(), so no monitor is obtained until an observer is actually requested.
   */
  private final Provider<PushPerformanceMonitor> perfProvider;

  private PushObserversModule_ProvidePerformanceObserverFactory(
      Provider<PushPerformanceMonitor> perfProvider) {
    this.perfProvider = perfProvider;
  }

  @Override
  public PushRegistrationObserver get() {
    return providePerformanceObserver(perfProvider.get());
  }

  public static PushObserversModule_ProvidePerformanceObserverFactory create(
      Provider<PushPerformanceMonitor> perfProvider) {
    return new PushObserversModule_ProvidePerformanceObserverFactory(perfProvider);
  }

  public static PushRegistrationObserver providePerformanceObserver(PushPerformanceMonitor perf) {
    // Throws a NullPointerException when the module returns null instead of an observer.
    return Preconditions.checkNotNullFromProvides(PushObserversModule.INSTANCE.providePerformanceObserver(perf));
  }
}
