/*
 * Builds a NotificationPermissionManager from a Logger and a PushAnalytics, each taken from its
 * provider at the moment get is called. The factory keeps no instance, so every get constructs a
 * new manager.
 */
package com.ixtetra.app.core.permission;

import com.ixtetra.core.analytics.PushAnalytics;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationPermissionManager_Factory implements Factory<NotificationPermissionManager> {
  private final Provider<Logger> loggerProvider;

  private final Provider<PushAnalytics> analyticsProvider;

  private NotificationPermissionManager_Factory(Provider<Logger> loggerProvider,
      Provider<PushAnalytics> analyticsProvider) {
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public NotificationPermissionManager get() {
    // Logger is resolved before PushAnalytics because Java evaluates arguments left to right; this
    // matters only if either provider has side effects.
    return newInstance(loggerProvider.get(), analyticsProvider.get());
  }

  public static NotificationPermissionManager_Factory create(Provider<Logger> loggerProvider,
      Provider<PushAnalytics> analyticsProvider) {
    return new NotificationPermissionManager_Factory(loggerProvider, analyticsProvider);
  }

  /**
   * Skips the providers entirely, so a caller can pass in a Logger and PushAnalytics it already
   * holds.
   */
  public static NotificationPermissionManager newInstance(Logger logger, PushAnalytics analytics) {
    return new NotificationPermissionManager(logger, analytics);
  }
}
