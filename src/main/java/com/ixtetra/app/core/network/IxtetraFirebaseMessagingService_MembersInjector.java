package com.ixtetra.app.core.network;

import com.ixtetra.core.data.notification.NotificationBackend;
import com.ixtetra.core.data.push.PushRegistrationRepository;
import com.ixtetra.core.types.FirebaseAuthFactory;
import com.ixtetra.core.util.Logger;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Assigns the service's fields directly. Those four fields therefore cannot be private, and this
 * class must stay in the service's package.
 */
public final class IxtetraFirebaseMessagingService_MembersInjector implements MembersInjector<IxtetraFirebaseMessagingService> {
  private final Provider<Logger> loggerProvider;

  private final Provider<FirebaseAuthFactory> firebaseAuthFactoryProvider;

  private final Provider<NotificationBackend> notificationBackendProvider;

  private final Provider<PushRegistrationRepository> pushRegistrationRepositoryProvider;

  private IxtetraFirebaseMessagingService_MembersInjector(Provider<Logger> loggerProvider,
      Provider<FirebaseAuthFactory> firebaseAuthFactoryProvider,
      Provider<NotificationBackend> notificationBackendProvider,
      Provider<PushRegistrationRepository> pushRegistrationRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.firebaseAuthFactoryProvider = firebaseAuthFactoryProvider;
    this.notificationBackendProvider = notificationBackendProvider;
    this.pushRegistrationRepositoryProvider = pushRegistrationRepositoryProvider;
  }

  @Override
  public void injectMembers(IxtetraFirebaseMessagingService instance) {
    // Each provider is read once per injection, in field order. If a provider throws, the fields
    // after it stay unset on the instance.
    injectLogger(instance, loggerProvider.get());
    injectFirebaseAuthFactory(instance, firebaseAuthFactoryProvider.get());
    injectNotificationBackend(instance, notificationBackendProvider.get());
    injectPushRegistrationRepository(instance, pushRegistrationRepositoryProvider.get());
  }

  /**
   * The argument order must match the constructor order, since every parameter is a Provider and a
   * swap would still compile for same-typed slots.
   */
  public static MembersInjector<IxtetraFirebaseMessagingService> create(Provider<Logger> loggerProvider,
      Provider<FirebaseAuthFactory> firebaseAuthFactoryProvider,
      Provider<NotificationBackend> notificationBackendProvider,
      Provider<PushRegistrationRepository> pushRegistrationRepositoryProvider) {
    return new IxtetraFirebaseMessagingService_MembersInjector(loggerProvider, firebaseAuthFactoryProvider, notificationBackendProvider, pushRegistrationRepositoryProvider);
  }

  /**
   * These static setters let another injector assign a single field without building this class or
   * its providers.
   */
  public static void injectLogger(IxtetraFirebaseMessagingService instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectFirebaseAuthFactory(IxtetraFirebaseMessagingService instance,
      FirebaseAuthFactory firebaseAuthFactory) {
    instance.firebaseAuthFactory = firebaseAuthFactory;
  }

  public static void injectNotificationBackend(IxtetraFirebaseMessagingService instance,
      NotificationBackend notificationBackend) {
    instance.notificationBackend = notificationBackend;
  }

  public static void injectPushRegistrationRepository(IxtetraFirebaseMessagingService instance,
      PushRegistrationRepository pushRegistrationRepository) {
    instance.pushRegistrationRepository = pushRegistrationRepository;
  }
}
