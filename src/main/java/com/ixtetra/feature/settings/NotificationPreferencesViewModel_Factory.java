/*
 * Builds NotificationPreferencesViewModel instances for Dagger from providers of a preferences
 * interactor, a logger, a notification permission manager and an IO coroutine dispatcher. create
 * stores the providers without resolving them. Each get resolves all four in constructor order and
 * passes them to newInstance, which calls the constructor directly. newInstance can also be called
 * with plain instances when no providers are at hand.
 */
package com.ixtetra.feature.settings;

import com.ixtetra.core.permission.NotificationPermissionManager;
import com.ixtetra.core.util.Logger;
import com.ixtetra.feature.settings.domain.NotificationPreferencesInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NotificationPreferencesViewModel_Factory implements Factory<NotificationPreferencesViewModel> {
  private final Provider<NotificationPreferencesInteractor> interactorProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NotificationPermissionManager> notificationPermissionManagerProvider;

  /**
   * The dispatcher is passed through unchanged, so the background threading the view model uses is
   * set by the binding given to create.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private NotificationPreferencesViewModel_Factory(
      Provider<NotificationPreferencesInteractor> interactorProvider,
      Provider<Logger> loggerProvider,
      Provider<NotificationPermissionManager> notificationPermissionManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.loggerProvider = loggerProvider;
    this.notificationPermissionManagerProvider = notificationPermissionManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public NotificationPreferencesViewModel get() {
    // The resolution order follows the constructor's parameter order. Each argument has a distinct
    // type, so a reordering fails to compile instead of misbinding.
    return newInstance(interactorProvider.get(), loggerProvider.get(), notificationPermissionManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static NotificationPreferencesViewModel_Factory create(
      Provider<NotificationPreferencesInteractor> interactorProvider,
      Provider<Logger> loggerProvider,
      Provider<NotificationPermissionManager> notificationPermissionManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new NotificationPreferencesViewModel_Factory(interactorProvider, loggerProvider, notificationPermissionManagerProvider, ioDispatcherProvider);
  }

  public static NotificationPreferencesViewModel newInstance(
      NotificationPreferencesInteractor interactor, Logger logger,
      NotificationPermissionManager notificationPermissionManager,
      CoroutineDispatcher ioDispatcher) {
    return new NotificationPreferencesViewModel(interactor, logger, notificationPermissionManager, ioDispatcher);
  }
}
