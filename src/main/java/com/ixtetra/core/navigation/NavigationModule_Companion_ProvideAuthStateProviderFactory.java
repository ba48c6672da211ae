/*
 * Dagger factory for AuthStateProvider. Each get() pulls a Logger, an AuthSessionValidator and a
 * CoroutineScope from their providers, in that order, and passes them to
 * NavigationModule.Companion.provideAuthStateProvider. The static provideAuthStateProvider does
 * the same for callers that already hold the three values. checkNotNullFromProvides turns a null
 * result into a NullPointerException.
 */
package com.ixtetra.core.navigation;

import com.ixtetra.core.util.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class NavigationModule_Companion_ProvideAuthStateProviderFactory implements Factory<AuthStateProvider> {
  private final Provider<Logger> loggerProvider;

  private final Provider<AuthSessionValidator> authSessionValidatorProvider;

  /**
   * The scope handed to the auth state provider; how long it lives is decided by whoever supplies
   * coroutineScopeProvider.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private NavigationModule_Companion_ProvideAuthStateProviderFactory(Provider<Logger> loggerProvider, Provider<AuthSessionValidator> authSessionValidatorProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    this.loggerProvider = loggerProvider;
    this.authSessionValidatorProvider = authSessionValidatorProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public AuthStateProvider get() {
    return provideAuthStateProvider(loggerProvider.get(), authSessionValidatorProvider.get(), coroutineScopeProvider.get());
  }

  public static NavigationModule_Companion_ProvideAuthStateProviderFactory create(Provider<Logger> loggerProvider, Provider<AuthSessionValidator> authSessionValidatorProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    return new NavigationModule_Companion_ProvideAuthStateProviderFactory(loggerProvider, authSessionValidatorProvider, coroutineScopeProvider);
  }

  public static AuthStateProvider provideAuthStateProvider(Logger logger, AuthSessionValidator authSessionValidator, CoroutineScope coroutineScope) {
    return Preconditions.checkNotNullFromProvides(NavigationModule.Companion.provideAuthStateProvider(logger, authSessionValidator, coroutineScope));
  }
}
