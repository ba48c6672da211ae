/*
 * Fills the twelve injectable fields of a MainActivity with values taken from Dagger providers.
 * create receives one provider per dependency and keeps them in final fields. injectMembers then
 * calls get() on each provider and passes each result to a matching static inject method, which
 * assigns one field on the activity. Those static methods can also be called on their own to set a
 * single field without touching the rest. Every injectMembers call asks the providers again, so
 * whether activities share an instance depends on how each provider is scoped.
 */
package com.ixtetra.app;

import com.ixtetra.app.navigation.DeepLinkHandler;
import com.ixtetra.app.navigation.NavigationStateMachine;
import com.ixtetra.core.analytics.AnalyticsManager;
import com.ixtetra.core.data.auth.AuthClient;
import com.ixtetra.core.navigation.AuthStateProvider;
import com.ixtetra.core.permission.LocationPermissionManager;
import com.ixtetra.core.types.FirebaseAuthFactory;
import com.ixtetra.core.util.Logger;
import com.ixtetra.domain.updates.ApkInstaller;
import com.ixtetra.domain.updates.VersionChecker;
import com.ixtetra.feature.auth.GoogleSignInState;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * The inject methods write MainActivity fields directly, so those fields cannot be private and
 * must be reachable from this package.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each provider is held instead of its value, so no dependency is built until injectMembers
   * runs.
   */
  private final Provider<GoogleSignInState> googleSignInStateProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<LocationPermissionManager> locationPermissionManagerProvider;

  private final Provider<NavigationStateMachine> navigationStateMachineProvider;

  private final Provider<AuthClient> authClientProvider;

  /**
   * Unlike the other fields, this one lacks the Provider suffix even though it holds a provider;
   * its get() yields the AuthStateProvider instance itself.
   */
  private final Provider<AuthStateProvider> authStateProvider;

  private final Provider<DeepLinkHandler> deepLinkHandlerProvider;

  private final Provider<FirebaseAuthFactory> firebaseAuthFactoryProvider;

  private final Provider<GoogleSignInClient> signInClientProvider;

  private final Provider<VersionChecker> versionCheckerProvider;

  private final Provider<ApkInstaller> apkInstallerProvider;

  /**
   * Private so that instances come only through create, which forwards its arguments in the same
   * order.
   */
  private MainActivity_MembersInjector(Provider<GoogleSignInState> googleSignInStateProvider,
      Provider<Logger> loggerProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LocationPermissionManager> locationPermissionManagerProvider,
      Provider<NavigationStateMachine> navigationStateMachineProvider,
      Provider<AuthClient> authClientProvider, Provider<AuthStateProvider> authStateProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<FirebaseAuthFactory> firebaseAuthFactoryProvider,
      Provider<GoogleSignInClient> signInClientProvider,
      Provider<VersionChecker> versionCheckerProvider, Provider<ApkInstaller> apkInstallerProvider) {
    this.googleSignInStateProvider = googleSignInStateProvider;
    this.loggerProvider = loggerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.locationPermissionManagerProvider = locationPermissionManagerProvider;
    this.navigationStateMachineProvider = navigationStateMachineProvider;
    this.authClientProvider = authClientProvider;
    this.authStateProvider = authStateProvider;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    this.firebaseAuthFactoryProvider = firebaseAuthFactoryProvider;
    this.signInClientProvider = signInClientProvider;
    this.versionCheckerProvider = versionCheckerProvider;
    this.apkInstallerProvider = apkInstallerProvider;
  }

  /**
   * Fields are set one at a time in this order. If a provider's get() throws, the fields set
   * before it keep their new values and the later ones stay untouched. A null instance fails with
   * a NullPointerException only after the first provider has already been asked for a value.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectGoogleSignInState(instance, googleSignInStateProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectLocationPermissionManager(instance, locationPermissionManagerProvider.get());
    injectNavigationStateMachine(instance, navigationStateMachineProvider.get());
    injectAuthClient(instance, authClientProvider.get());
    // The get() here unwraps the provider held in authStateProvider, giving the AuthStateProvider
    // object that the activity stores.
    injectAuthStateProvider(instance, authStateProvider.get());
    injectDeepLinkHandler(instance, deepLinkHandlerProvider.get());
    injectFirebaseAuthFactory(instance, firebaseAuthFactoryProvider.get());
    injectSignInClient(instance, signInClientProvider.get());
    injectVersionChecker(instance, versionCheckerProvider.get());
    injectApkInstaller(instance, apkInstallerProvider.get());
  }

  /**
   * Entry point for building the injector. Each call returns a new injector wrapping the given
   * providers without calling any of them.
   */
  public static MembersInjector<MainActivity> create(
      Provider<GoogleSignInState> googleSignInStateProvider, Provider<Logger> loggerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LocationPermissionManager> locationPermissionManagerProvider,
      Provider<NavigationStateMachine> navigationStateMachineProvider,
      Provider<AuthClient> authClientProvider, Provider<AuthStateProvider> authStateProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<FirebaseAuthFactory> firebaseAuthFactoryProvider,
      Provider<GoogleSignInClient> signInClientProvider,
      Provider<VersionChecker> versionCheckerProvider,
      Provider<ApkInstaller> apkInstallerProvider) {
    return new MainActivity_MembersInjector(googleSignInStateProvider, loggerProvider, analyticsManagerProvider, locationPermissionManagerProvider, navigationStateMachineProvider, authClientProvider, authStateProvider, deepLinkHandlerProvider, firebaseAuthFactoryProvider, signInClientProvider, versionCheckerProvider, apkInstallerProvider);
  }

  /**
   * Each static inject method is a plain assignment with no null check, so passing null leaves the
   * field null. A later call overwrites whatever an earlier injection stored.
   */
  public static void injectGoogleSignInState(MainActivity instance,
      GoogleSignInState googleSignInState) {
    instance.googleSignInState = googleSignInState;
  }

  public static void injectLogger(MainActivity instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectAnalyticsManager(MainActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectLocationPermissionManager(MainActivity instance,
      LocationPermissionManager locationPermissionManager) {
    instance.locationPermissionManager = locationPermissionManager;
  }

  public static void injectNavigationStateMachine(MainActivity instance,
      NavigationStateMachine navigationStateMachine) {
    instance.navigationStateMachine = navigationStateMachine;
  }

  public static void injectAuthClient(MainActivity instance, AuthClient authClient) {
    instance.authClient = authClient;
  }

  public static void injectAuthStateProvider(MainActivity instance, AuthStateProvider authStateProvider) {
    instance.authStateProvider = authStateProvider;
  }

  public static void injectDeepLinkHandler(MainActivity instance, DeepLinkHandler deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }

  public static void injectFirebaseAuthFactory(MainActivity instance,
      FirebaseAuthFactory firebaseAuthFactory) {
    instance.firebaseAuthFactory = firebaseAuthFactory;
  }

  /**
   * The sign-in client is stored as given, so the instance configured by its provider is the one
   * the activity uses.
   */
  public static void injectSignInClient(MainActivity instance, GoogleSignInClient signInClient) {
    instance.signInClient = signInClient;
  }

  public static void injectVersionChecker(MainActivity instance, VersionChecker versionChecker) {
    instance.versionChecker = versionChecker;
  }

  /**
   * This is the last field set by injectMembers, so it is assigned only if every earlier provider
   * returned without throwing.
   */
  public static void injectApkInstaller(MainActivity instance, ApkInstaller apkInstaller) {
    instance.apkInstaller = apkInstaller;
  }
}
