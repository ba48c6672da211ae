/*
 * Assembles EventLogger from twelve domain-specific event loggers: app, auth, invite, friend,
 * permission, notification, deep link, home, QR, location banner, share and update. create()
 * stores one provider per logger. Each get() resolves all twelve and hands them to newInstance,
 * which calls the EventLogger constructor with them in a fixed positional order.
 * FirebaseAnalyticsClient_Factory depends on this factory's product, so every client build pulls
 * in all twelve loggers.
 */
package com.ixtetra.core.analytics;

import com.ixtetra.core.analytics.loggers.AppEventLogger;
import com.ixtetra.core.analytics.loggers.AuthEventLogger;
import com.ixtetra.core.analytics.loggers.DeepLinkEventLogger;
import com.ixtetra.core.analytics.loggers.FriendEventLogger;
import com.ixtetra.core.analytics.loggers.HomeEventLogger;
import com.ixtetra.core.analytics.loggers.InviteEventLogger;
import com.ixtetra.core.analytics.loggers.LocationBannerEventLogger;
import com.ixtetra.core.analytics.loggers.NotificationEventLogger;
import com.ixtetra.core.analytics.loggers.PermissionEventLogger;
import com.ixtetra.core.analytics.loggers.QrEventLogger;
import com.ixtetra.core.analytics.loggers.ShareEventLogger;
import com.ixtetra.core.analytics.loggers.UpdateEventLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EventLogger_Factory implements Factory<EventLogger> {
  /**
   * One field per logger type. Because every type is distinct, passing them in the wrong order
   * fails to compile instead of silently miswiring.
   */
  private final Provider<AppEventLogger> appEventLoggerProvider;

  private final Provider<AuthEventLogger> authEventLoggerProvider;

  private final Provider<InviteEventLogger> inviteEventLoggerProvider;

  private final Provider<FriendEventLogger> friendEventLoggerProvider;

  private final Provider<PermissionEventLogger> permissionEventLoggerProvider;

  private final Provider<NotificationEventLogger> notificationEventLoggerProvider;

  private final Provider<DeepLinkEventLogger> deepLinkEventLoggerProvider;

  private final Provider<HomeEventLogger> homeEventLoggerProvider;

  private final Provider<QrEventLogger> qrEventLoggerProvider;

  private final Provider<LocationBannerEventLogger> locationBannerEventLoggerProvider;

  private final Provider<ShareEventLogger> shareEventLoggerProvider;

  private final Provider<UpdateEventLogger> updateEventLoggerProvider;

  /**
   * Private so that create() is the single entry point. It only stores the twelve providers and
   * resolves nothing yet, so building the factory is cheap even if some loggers are costly.
   */
  private EventLogger_Factory(Provider<AppEventLogger> appEventLoggerProvider,
      Provider<AuthEventLogger> authEventLoggerProvider,
      Provider<InviteEventLogger> inviteEventLoggerProvider,
      Provider<FriendEventLogger> friendEventLoggerProvider,
      Provider<PermissionEventLogger> permissionEventLoggerProvider,
      Provider<NotificationEventLogger> notificationEventLoggerProvider,
      Provider<DeepLinkEventLogger> deepLinkEventLoggerProvider,
      Provider<HomeEventLogger> homeEventLoggerProvider,
      Provider<QrEventLogger> qrEventLoggerProvider,
      Provider<LocationBannerEventLogger> locationBannerEventLoggerProvider,
      Provider<ShareEventLogger> shareEventLoggerProvider,
      Provider<UpdateEventLogger> updateEventLoggerProvider) {
    // Assignments follow parameter order, and the import list above is alphabetical rather than in
    // this order. To add or remove a logger, change the field, this constructor, create(), get()
    // and newInstance together.
    this.appEventLoggerProvider = appEventLoggerProvider;
    this.authEventLoggerProvider = authEventLoggerProvider;
    this.inviteEventLoggerProvider = inviteEventLoggerProvider;
    this.friendEventLoggerProvider = friendEventLoggerProvider;
    this.permissionEventLoggerProvider = permissionEventLoggerProvider;
    this.notificationEventLoggerProvider = notificationEventLoggerProvider;
    this.deepLinkEventLoggerProvider = deepLinkEventLoggerProvider;
    this.homeEventLoggerProvider = homeEventLoggerProvider;
    this.qrEventLoggerProvider = qrEventLoggerProvider;
    this.locationBannerEventLoggerProvider = locationBannerEventLoggerProvider;
    this.shareEventLoggerProvider = shareEventLoggerProvider;
    this.updateEventLoggerProvider = updateEventLoggerProvider;
  }

  @Override
  public EventLogger get() {
    // All twelve providers are invoked on every call, in the order app, auth, invite, friend,
    // permission, notification, deep link, home, QR, location banner, share, update. This holds
    // even if EventLogger only uses some of them, and any provider that throws aborts the whole
    // build.
    return newInstance(appEventLoggerProvider.get(), authEventLoggerProvider.get(), inviteEventLoggerProvider.get(), friendEventLoggerProvider.get(), permissionEventLoggerProvider.get(), notificationEventLoggerProvider.get(), deepLinkEventLoggerProvider.get(), homeEventLoggerProvider.get(), qrEventLoggerProvider.get(), locationBannerEventLoggerProvider.get(), shareEventLoggerProvider.get(), updateEventLoggerProvider.get());
  }

  /**
   * Takes the twelve providers in the same order as the constructor and wraps them in a new
   * factory on each call. Unlike the stateless module factories, no shared instance is kept here.
   */
  public static EventLogger_Factory create(Provider<AppEventLogger> appEventLoggerProvider,
      Provider<AuthEventLogger> authEventLoggerProvider,
      Provider<InviteEventLogger> inviteEventLoggerProvider,
      Provider<FriendEventLogger> friendEventLoggerProvider,
      Provider<PermissionEventLogger> permissionEventLoggerProvider,
      Provider<NotificationEventLogger> notificationEventLoggerProvider,
      Provider<DeepLinkEventLogger> deepLinkEventLoggerProvider,
      Provider<HomeEventLogger> homeEventLoggerProvider,
      Provider<QrEventLogger> qrEventLoggerProvider,
      Provider<LocationBannerEventLogger> locationBannerEventLoggerProvider,
      Provider<ShareEventLogger> shareEventLoggerProvider,
      Provider<UpdateEventLogger> updateEventLoggerProvider) {
    return new EventLogger_Factory(appEventLoggerProvider, authEventLoggerProvider, inviteEventLoggerProvider, friendEventLoggerProvider, permissionEventLoggerProvider, notificationEventLoggerProvider, deepLinkEventLoggerProvider, homeEventLoggerProvider, qrEventLoggerProvider, locationBannerEventLoggerProvider, shareEventLoggerProvider, updateEventLoggerProvider);
  }

  /**
   * Builds an EventLogger directly from twelve already-resolved loggers. Their positions must
   * match the EventLogger constructor, which this method calls unchanged.
   */
  public static EventLogger newInstance(AppEventLogger appEventLogger,
      AuthEventLogger authEventLogger, InviteEventLogger inviteEventLogger,
      FriendEventLogger friendEventLogger, PermissionEventLogger permissionEventLogger,
      NotificationEventLogger notificationEventLogger, DeepLinkEventLogger deepLinkEventLogger,
      HomeEventLogger homeEventLogger, QrEventLogger qrEventLogger,
      LocationBannerEventLogger locationBannerEventLogger, ShareEventLogger shareEventLogger,
      UpdateEventLogger updateEventLogger) {
    return new EventLogger(appEventLogger, authEventLogger, inviteEventLogger, friendEventLogger, permissionEventLogger, notificationEventLogger, deepLinkEventLogger, homeEventLogger, qrEventLogger, locationBannerEventLogger, shareEventLogger, updateEventLogger);
  }
}
