/*
 * Supplies NotificationsViewModelData by delegating to provideNotificationsViewModelData on the
 * companion object of HomeProvidesModule. It passes along a notification repository, an auth
 * client, an auth state provider, the feature HomeAnalytics and a Logger. get reads each provider
 * once per call, in that order, and the static method forwards the values and rejects a null
 * result. Nothing is cached here, so whether callers share one NotificationsViewModelData depends
 * on what the companion method returns.
 */
package com.ixtetra.feature.home.di;

import com.ixtetra.core.data.auth.AuthClient;
import com.ixtetra.core.data.repository.NotificationRepository;
import com.ixtetra.core.navigation.AuthStateProvider;
import com.ixtetra.core.util.Logger;
import com.ixtetra.feature.home.NotificationsViewModelData;
import com.ixtetra.feature.home.analytics.HomeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HomeProvidesModule_Companion_ProvideNotificationsViewModelDataFactory implements Factory<NotificationsViewModelData> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<AuthClient> authClientProvider;

  /**
   * Despite its name, this field is the Provider that yields an AuthStateProvider. The static
   * method below has a parameter of the same name that holds the AuthStateProvider itself.
   */
  private final Provider<AuthStateProvider> authStateProvider;

  private final Provider<HomeAnalytics> homeAnalyticsProvider;

  private final Provider<Logger> loggerProvider;

  private HomeProvidesModule_Companion_ProvideNotificationsViewModelDataFactory(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<AuthClient> authClientProvider, Provider<AuthStateProvider> authStateProvider,
      Provider<HomeAnalytics> homeAnalyticsProvider, Provider<Logger> loggerProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.authClientProvider = authClientProvider;
    this.authStateProvider = authStateProvider;
    this.homeAnalyticsProvider = homeAnalyticsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public NotificationsViewModelData get() {
    return provideNotificationsViewModelData(notificationRepositoryProvider.get(), authClientProvider.get(), authStateProvider.get(), homeAnalyticsProvider.get(), loggerProvider.get());
  }

  public static HomeProvidesModule_Companion_ProvideNotificationsViewModelDataFactory create(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<AuthClient> authClientProvider, Provider<AuthStateProvider> authStateProvider,
      Provider<HomeAnalytics> homeAnalyticsProvider, Provider<Logger> loggerProvider) {
    return new HomeProvidesModule_Companion_ProvideNotificationsViewModelDataFactory(notificationRepositoryProvider, authClientProvider, authStateProvider, homeAnalyticsProvider, loggerProvider);
  }

  /**
   * Static, so it runs without a factory instance, using values the caller has already resolved.
   */
  public static NotificationsViewModelData provideNotificationsViewModelData(
      NotificationRepository notificationRepository, AuthClient authClient,
      AuthStateProvider authStateProvider, HomeAnalytics homeAnalytics, Logger logger) {
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null,
    // so a null never reaches code that injects NotificationsViewModelData.
    return Preconditions.checkNotNullFromProvides(HomeProvidesModule.Companion.provideNotificationsViewModelData(notificationRepository, authClient, authStateProvider, homeAnalytics, logger));
  }
}
