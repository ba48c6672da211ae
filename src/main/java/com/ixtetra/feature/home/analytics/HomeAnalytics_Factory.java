/*
 * Builds the feature-level HomeAnalytics from four collaborators: the core HomeAnalytics and the
 * share, permission and notification analytics. create wraps four providers in a factory. On each
 * call, get pulls one value from each provider in that fixed order and hands them to newInstance,
 * which calls the HomeAnalytics constructor. The factory keeps no HomeAnalytics of its own, so
 * every get call returns a new one.
 */
package com.ixtetra.feature.home.analytics;

import com.ixtetra.core.analytics.NotificationAnalytics;
import com.ixtetra.core.analytics.PermissionAnalytics;
import com.ixtetra.core.analytics.ShareAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeAnalytics_Factory implements Factory<HomeAnalytics> {
  /**
   * Fully qualified because the unqualified name HomeAnalytics in this package means the class
   * being built here; the two types share a simple name.
   */
  private final Provider<com.ixtetra.core.analytics.HomeAnalytics> coreHomeAnalyticsProvider;

  private final Provider<ShareAnalytics> shareAnalyticsProvider;

  private final Provider<PermissionAnalytics> permissionAnalyticsProvider;

  private final Provider<NotificationAnalytics> notificationAnalyticsProvider;

  private HomeAnalytics_Factory(
      Provider<com.ixtetra.core.analytics.HomeAnalytics> coreHomeAnalyticsProvider,
      Provider<ShareAnalytics> shareAnalyticsProvider,
      Provider<PermissionAnalytics> permissionAnalyticsProvider,
      Provider<NotificationAnalytics> notificationAnalyticsProvider) {
    this.coreHomeAnalyticsProvider = coreHomeAnalyticsProvider;
    this.shareAnalyticsProvider = shareAnalyticsProvider;
    this.permissionAnalyticsProvider = permissionAnalyticsProvider;
    this.notificationAnalyticsProvider = notificationAnalyticsProvider;
  }

  @Override
  public HomeAnalytics get() {
    return newInstance(coreHomeAnalyticsProvider.get(), shareAnalyticsProvider.get(), permissionAnalyticsProvider.get(), notificationAnalyticsProvider.get());
  }

  public static HomeAnalytics_Factory create(
      Provider<com.ixtetra.core.analytics.HomeAnalytics> coreHomeAnalyticsProvider,
      Provider<ShareAnalytics> shareAnalyticsProvider,
      Provider<PermissionAnalytics> permissionAnalyticsProvider,
      Provider<NotificationAnalytics> notificationAnalyticsProvider) {
    return new HomeAnalytics_Factory(coreHomeAnalyticsProvider, shareAnalyticsProvider, permissionAnalyticsProvider, notificationAnalyticsProvider);
  }

  /**
   * Lets a caller that already holds the four collaborators build an instance without going
   * through providers; get uses the same path after resolving them.
   */
  public static HomeAnalytics newInstance(com.ixtetra.core.analytics.HomeAnalytics coreHomeAnalytics,
      ShareAnalytics shareAnalytics, PermissionAnalytics permissionAnalytics,
      NotificationAnalytics notificationAnalytics) {
    return new HomeAnalytics(coreHomeAnalytics, shareAnalytics, permissionAnalytics, notificationAnalytics);
  }
}
