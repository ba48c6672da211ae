/*
 * Fills IxtetraApplication's injected fields: create stores one provider per field, and
 * injectMembers pulls a value from each provider and hands it to the matching static setter. A
 * caller that already holds a value can use a static setter on its own, without building an
 * injector.
 */
package com.ixtetra.app;

import androidx.hilt.work.HiltWorkerFactory;

import com.ixtetra.core.firebase.FirebaseManager;
import com.ixtetra.core.notification.NotificationChannelManager;
import com.ixtetra.core.util.Logger;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets the five injected fields of IxtetraApplication. The fields are assigned directly from this
 * class, so in IxtetraApplication they must stay non-private and non-final.
 */
public final class IxtetraApplication_MembersInjector implements MembersInjector<IxtetraApplication> {
  /**
   * Each field holds the provider for one injected field. Each get() is called once per
   * injectMembers call, and whether that yields a shared instance depends on how the binding is
   * scoped.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<NotificationChannelManager> notificationChannelManagerProvider;

  private final Provider<ReleaseTree> releaseTreeProvider;

  private final Provider<FirebaseManager> firebaseManagerProvider;

  /**
   * Private, so instances come only from create.
   */
  private IxtetraApplication_MembersInjector(Provider<Logger> loggerProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<NotificationChannelManager> notificationChannelManagerProvider,
      Provider<ReleaseTree> releaseTreeProvider,
      Provider<FirebaseManager> firebaseManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.notificationChannelManagerProvider = notificationChannelManagerProvider;
    this.releaseTreeProvider = releaseTreeProvider;
    this.firebaseManagerProvider = firebaseManagerProvider;
  }

  @Override
  public void injectMembers(IxtetraApplication instance) {
    // Fields are set in this fixed order, and each provider is resolved just before its own
    // assignment. If a get() throws, the fields before it stay set and the ones after it are left
    // untouched.
    injectLogger(instance, loggerProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectNotificationChannelManager(instance, notificationChannelManagerProvider.get());
    injectReleaseTree(instance, releaseTreeProvider.get());
    injectFirebaseManager(instance, firebaseManagerProvider.get());
  }

  /**
   * Only stores the providers; none of them is resolved until injectMembers runs.
   */
  public static MembersInjector<IxtetraApplication> create(Provider<Logger> loggerProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<NotificationChannelManager> notificationChannelManagerProvider,
      Provider<ReleaseTree> releaseTreeProvider,
      Provider<FirebaseManager> firebaseManagerProvider) {
    return new IxtetraApplication_MembersInjector(loggerProvider, workerFactoryProvider, notificationChannelManagerProvider, releaseTreeProvider, firebaseManagerProvider);
  }

  /**
   * Assigns the value as given, with no null check, and overwrites any earlier value; the other
   * four setters work the same way.
   */
  public static void injectLogger(IxtetraApplication instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectWorkerFactory(IxtetraApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectNotificationChannelManager(IxtetraApplication instance,
      NotificationChannelManager notificationChannelManager) {
    instance.notificationChannelManager = notificationChannelManager;
  }

  public static void injectReleaseTree(IxtetraApplication instance, ReleaseTree releaseTree) {
    instance.releaseTree = releaseTree;
  }

  public static void injectFirebaseManager(IxtetraApplication instance,
      FirebaseManager firebaseManager) {
    instance.firebaseManager = firebaseManager;
  }
}
