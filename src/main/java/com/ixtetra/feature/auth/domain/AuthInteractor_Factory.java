/*
 * Assembles AuthInteractor objects for Dagger from six dependencies, among them the auth client,
 * an offline-first user repository and an Android Context. create captures one provider per
 * dependency. get reads each provider in constructor order and forwards the values to newInstance,
 * which calls the AuthInteractor constructor. No instance is stored, so each get call returns a
 * new interactor.
 */
package com.ixtetra.feature.auth.domain;

import android.content.Context;
import com.ixtetra.core.analytics.AnalyticsManager;
import com.ixtetra.core.data.auth.AuthClient;
import com.ixtetra.core.data.repository.OfflineFirstUserRepository;
import com.ixtetra.core.util.Logger;
import com.ixtetra.feature.auth.ICredentialManagerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthInteractor_Factory implements Factory<AuthInteractor> {
  private final Provider<AuthClient> authClientProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ICredentialManagerService> credentialManagerServiceProvider;

  private final Provider<OfflineFirstUserRepository> userRepositoryProvider;

  /**
   * The Context comes through a provider like every other dependency, so the factory holds no
   * Context itself; it only obtains one when get runs.
   */
  private final Provider<Context> appContextProvider;

  private AuthInteractor_Factory(Provider<AuthClient> authClientProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Logger> loggerProvider,
      Provider<ICredentialManagerService> credentialManagerServiceProvider,
      Provider<OfflineFirstUserRepository> userRepositoryProvider,
      Provider<Context> appContextProvider) {
    this.authClientProvider = authClientProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.loggerProvider = loggerProvider;
    this.credentialManagerServiceProvider = credentialManagerServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AuthInteractor get() {
    // The argument order must match newInstance's parameter list. Every provider is read on each
    // call, so an exception from any of them ends get before an interactor is built.
    return newInstance(authClientProvider.get(), analyticsManagerProvider.get(), loggerProvider.get(), credentialManagerServiceProvider.get(), userRepositoryProvider.get(), appContextProvider.get());
  }

  public static AuthInteractor_Factory create(
      Provider<AuthClient> authClientProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Logger> loggerProvider,
      Provider<ICredentialManagerService> credentialManagerServiceProvider,
      Provider<OfflineFirstUserRepository> userRepositoryProvider,
      Provider<Context> appContextProvider) {
    return new AuthInteractor_Factory(authClientProvider, analyticsManagerProvider, loggerProvider, credentialManagerServiceProvider, userRepositoryProvider, appContextProvider);
  }

  /**
   * Builds an interactor directly from ready objects, bypassing the providers.
   */
  public static AuthInteractor newInstance(AuthClient authClient, AnalyticsManager analyticsManager,
      Logger logger, ICredentialManagerService credentialManagerService,
      OfflineFirstUserRepository userRepository, Context appContext) {
    return new AuthInteractor(authClient, analyticsManager, logger, credentialManagerService, userRepository, appContext);
  }
}
