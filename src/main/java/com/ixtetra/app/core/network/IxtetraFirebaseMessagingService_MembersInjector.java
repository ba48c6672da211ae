/*
 * Fills six dependencies into an IxtetraFirebaseMessagingService that already exists, because
 * injection here works by assigning fields instead of going through a constructor. create stores
 * one provider per dependency. injectMembers then asks each provider once, in a fixed order, and
 * hands each value to a matching static setter. The static inject methods can also be called on
 * their own to set a single field without building the full set of providers.
 */
package com.ixtetra.app.core.network;

import com.ixtetra.core.data.notification.NotificationBackend;
import com.ixtetra.core.data.push.PushRegistrationRepository;
import com.ixtetra.core.domain.usecase.BumpUseCases;
import com.ixtetra.core.domain.usecase.NotificationUseCases;
import com.ixtetra.core.types.FirebaseAuthFactory;
import com.ixtetra.core.util.Logger;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Assigns the service's fields directly. Those six fields therefore cannot be private, and this
 * class must stay in the service's package.
 */
public final class IxtetraFirebaseMessagingService_MembersInjector implements MembersInjector<IxtetraFirebaseMessagingService> {
  /**
   * Each provider is asked once per injectMembers call. A provider that creates objects therefore
   * gives every service instance its own copy, while one that always returns the same object
   * shares it.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<FirebaseAuthFactory> firebaseAuthFactoryProvider;

  private final Provider<NotificationBackend> notificationBackendProvider;

  private final Provider<PushRegistrationRepository> pushRegistrationRepositoryProvider;

  private final Provider<NotificationUseCases> notificationUseCasesProvider;

  private final Provider<BumpUseCases> bumpUseCasesProvider;

  /**
   * Private, so instances come only through create.
   */
  private IxtetraFirebaseMessagingService_MembersInjector(Provider<Logger> loggerProvider,
      Provider<FirebaseAuthFactory> firebaseAuthFactoryProvider,
      Provider<NotificationBackend> notificationBackendProvider,
      Provider<PushRegistrationRepository> pushRegistrationRepositoryProvider,
      Provider<NotificationUseCases> notificationUseCasesProvider,
      Provider<BumpUseCases> bumpUseCasesProvider) {
    this.loggerProvider = loggerProvider;
    this.firebaseAuthFactoryProvider = firebaseAuthFactoryProvider;
    this.notificationBackendProvider = notificationBackendProvider;
    this.pushRegistrationRepositoryProvider = pushRegistrationRepositoryProvider;
    this.notificationUseCasesProvider = notificationUseCasesProvider;
    this.bumpUseCasesProvider = bumpUseCasesProvider;
  }

  @Override
  public void injectMembers(IxtetraFirebaseMessagingService instance) {
    // Providers are resolved one at a time in this order: logger, auth factory, backend,
    // repository, notification use cases, bump use cases. If one of them throws, the fields
    // earlier in the list are already set and the later ones stay unassigned.
    injectLogger(instance, loggerProvider.get());
    injectFirebaseAuthFactory(instance, firebaseAuthFactoryProvider.get());
    injectNotificationBackend(instance, notificationBackendProvider.get());
    injectPushRegistrationRepository(instance, pushRegistrationRepositoryProvider.get());
    injectNotificationUseCases(instance, notificationUseCasesProvider.get());
    injectBumpUseCases(instance, bumpUseCasesProvider.get());
  }

  /**
   * Returns the MembersInjector interface rather than the concrete class. The providers are not
   * null-checked, so a null provider fails only when injectMembers calls it.
   */
  public static MembersInjector<IxtetraFirebaseMessagingService> create(Provider<Logger> loggerProvider,
      Provider<FirebaseAuthFactory> firebaseAuthFactoryProvider,
      Provider<NotificationBackend> notificationBackendProvider,
      Provider<PushRegistrationRepository> pushRegistrationRepositoryProvider,
      Provider<NotificationUseCases> notificationUseCasesProvider,
      Provider<BumpUseCases> bumpUseCasesProvider) {
    return new IxtetraFirebaseMessagingService_MembersInjector(loggerProvider, firebaseAuthFactoryProvider, notificationBackendProvider, pushRegistrationRepositoryProvider, notificationUseCasesProvider, bumpUseCasesProvider);
  }

  /**
   * Each setter is a plain field write with no null check: a null argument is stored as is, and a
   * second call overwrites the earlier value.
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

  public static void injectNotificationUseCases(IxtetraFirebaseMessagingService instance,
      NotificationUseCases notificationUseCases) {
    instance.notificationUseCases = notificationUseCases;
  }

  public static void injectBumpUseCases(IxtetraFirebaseMessagingService instance,
      BumpUseCases bumpUseCases) {
    instance.bumpUseCases = bumpUseCases;
  }
}
