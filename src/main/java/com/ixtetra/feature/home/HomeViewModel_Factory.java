/*
 * Assembles a HomeViewModel from thirteen dependencies through Dagger's Factory interface.
 * create() captures the providers in a new factory. get() resolves them and hands the results to
 * newInstance(), which calls the HomeViewModel constructor with the same thirteen values in the
 * same order. The factory holds only the final provider fields set in its private constructor, so
 * one factory can be kept and called many times.
 */
package com.ixtetra.feature.home;

import com.ixtetra.core.domain.usecase.NotificationUseCases;
import com.ixtetra.core.permission.LocationPermissionManager;
import com.ixtetra.core.util.Logger;
import com.ixtetra.feature.home.data.HomePreferences;
import com.ixtetra.feature.home.interactor.ErrorHandler;
import com.ixtetra.feature.home.interactor.FirebaseStateObserver;
import com.ixtetra.feature.home.interactor.InviteDataHandler;
import com.ixtetra.feature.home.interactor.InviteInteractor;
import com.ixtetra.feature.home.interactor.InviteSharingHandler;
import com.ixtetra.feature.home.interactor.LocationBannerHandler;
import com.ixtetra.feature.home.interactor.LocationInteractor;
import com.ixtetra.feature.home.interactor.NotificationHandler;
import com.ixtetra.feature.home.location.HomeLocationController;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies HomeViewModel from thirteen providers. No instance is cached: every get() yields a fresh
 * view model. Whether the handlers inside it are shared depends on how their own bindings are
 * scoped.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  // Field order mirrors the constructor's parameter order throughout, starting with the two invite
  // handlers that fill its first two parameters.
  private final Provider<InviteDataHandler> inviteDataHandlerProvider;

  private final Provider<InviteSharingHandler> inviteSharingHandlerProvider;

  private final Provider<NotificationHandler> notificationHandlerProvider;

  private final Provider<FirebaseStateObserver> firebaseStateObserverProvider;

  private final Provider<LocationBannerHandler> locationBannerHandlerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Logger> loggerProvider;

  // HomePreferences and the permission manager are resolved on each get() like the rest, so the
  // view model receives whatever their bindings supply at that moment.
  private final Provider<HomePreferences> homePreferencesProvider;

  private final Provider<LocationPermissionManager> locationPermissionManagerProvider;

  private final Provider<LocationInteractor> locationInteractorProvider;

  private final Provider<HomeLocationController> locationControllerProvider;

  private final Provider<NotificationUseCases> notificationUseCasesProvider;

  private final Provider<InviteInteractor> inviteInteractorProvider;

  // The constructor is private, so instances come only through create(). It stores each provider
  // without calling it, so no dependency is resolved until get().
  private HomeViewModel_Factory(Provider<InviteDataHandler> inviteDataHandlerProvider,
      Provider<InviteSharingHandler> inviteSharingHandlerProvider,
      Provider<NotificationHandler> notificationHandlerProvider,
      Provider<FirebaseStateObserver> firebaseStateObserverProvider,
      Provider<LocationBannerHandler> locationBannerHandlerProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Logger> loggerProvider,
      Provider<HomePreferences> homePreferencesProvider,
      Provider<LocationPermissionManager> locationPermissionManagerProvider,
      Provider<LocationInteractor> locationInteractorProvider,
      Provider<HomeLocationController> locationControllerProvider,
      Provider<NotificationUseCases> notificationUseCasesProvider,
      Provider<InviteInteractor> inviteInteractorProvider) {
    // All thirteen provider types differ, so a mismatched assignment or argument would fail to
    // compile rather than wire the wrong dependency.
    this.inviteDataHandlerProvider = inviteDataHandlerProvider;
    this.inviteSharingHandlerProvider = inviteSharingHandlerProvider;
    this.notificationHandlerProvider = notificationHandlerProvider;
    this.firebaseStateObserverProvider = firebaseStateObserverProvider;
    this.locationBannerHandlerProvider = locationBannerHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.loggerProvider = loggerProvider;
    this.homePreferencesProvider = homePreferencesProvider;
    this.locationPermissionManagerProvider = locationPermissionManagerProvider;
    this.locationInteractorProvider = locationInteractorProvider;
    this.locationControllerProvider = locationControllerProvider;
    this.notificationUseCasesProvider = notificationUseCasesProvider;
    this.inviteInteractorProvider = inviteInteractorProvider;
  }

  // This implements Provider.get from Dagger, and callers obtain the view model through the
  // Factory type by calling it.
  @Override
  public HomeViewModel get() {
    // All thirteen providers are resolved on each call, left to right, before the view model is
    // built. If any of them throws, construction stops and no view model is returned.
    return newInstance(inviteDataHandlerProvider.get(), inviteSharingHandlerProvider.get(), notificationHandlerProvider.get(), firebaseStateObserverProvider.get(), locationBannerHandlerProvider.get(), errorHandlerProvider.get(), loggerProvider.get(), homePreferencesProvider.get(), locationPermissionManagerProvider.get(), locationInteractorProvider.get(), locationControllerProvider.get(), notificationUseCasesProvider.get(), inviteInteractorProvider.get());
  }

  // Arguments pass straight through to the private constructor in the same order. Nothing is
  // checked here, so a null provider only fails later, with a NullPointerException, when get()
  // calls it.
  public static HomeViewModel_Factory create(
      Provider<InviteDataHandler> inviteDataHandlerProvider,
      Provider<InviteSharingHandler> inviteSharingHandlerProvider,
      Provider<NotificationHandler> notificationHandlerProvider,
      Provider<FirebaseStateObserver> firebaseStateObserverProvider,
      Provider<LocationBannerHandler> locationBannerHandlerProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Logger> loggerProvider,
      Provider<HomePreferences> homePreferencesProvider,
      Provider<LocationPermissionManager> locationPermissionManagerProvider,
      Provider<LocationInteractor> locationInteractorProvider,
      Provider<HomeLocationController> locationControllerProvider,
      Provider<NotificationUseCases> notificationUseCasesProvider,
      Provider<InviteInteractor> inviteInteractorProvider) {
    return new HomeViewModel_Factory(inviteDataHandlerProvider, inviteSharingHandlerProvider, notificationHandlerProvider, firebaseStateObserverProvider, locationBannerHandlerProvider, errorHandlerProvider, loggerProvider, homePreferencesProvider, locationPermissionManagerProvider, locationInteractorProvider, locationControllerProvider, notificationUseCasesProvider, inviteInteractorProvider);
  }

  // Builds the view model directly from values that are already resolved, bypassing the providers.
  // Every call constructs a new HomeViewModel.
  public static HomeViewModel newInstance(InviteDataHandler inviteDataHandler,
      InviteSharingHandler inviteSharingHandler, NotificationHandler notificationHandler,
      FirebaseStateObserver firebaseStateObserver, LocationBannerHandler locationBannerHandler,
      ErrorHandler errorHandler, Logger logger, HomePreferences homePreferences,
      LocationPermissionManager locationPermissionManager, LocationInteractor locationInteractor,
      HomeLocationController locationController, NotificationUseCases notificationUseCases,
      InviteInteractor inviteInteractor) {
    // Argument order follows the HomeViewModel constructor. Adding or reordering a dependency
    // means changing the fields, the constructor, create(), get() and this call together.
    return new HomeViewModel(inviteDataHandler, inviteSharingHandler, notificationHandler, firebaseStateObserver, locationBannerHandler, errorHandler, logger, homePreferences, locationPermissionManager, locationInteractor, locationController, notificationUseCases, inviteInteractor);
  }
}
