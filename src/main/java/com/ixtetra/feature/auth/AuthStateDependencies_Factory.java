/*
 * Combines an AuthStateManager and an AuthStateProvider into an AuthStateDependencies. get()
 * resolves the manager first, then the provider, and passes both to the constructor, so each call
 * produces a new wrapper.
 */
package com.ixtetra.feature.auth;

import com.ixtetra.core.navigation.AuthStateProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthStateDependencies_Factory implements Factory<AuthStateDependencies> {
  /**
   * If this provider is AuthStateManager_Factory, each get() there makes a fresh AuthStateManager,
   * so without scoping every AuthStateDependencies would hold its own manager.
   */
  private final Provider<AuthStateManager> managerProvider;

  private final Provider<AuthStateProvider> providerProvider;

  private AuthStateDependencies_Factory(Provider<AuthStateManager> managerProvider,
      Provider<AuthStateProvider> providerProvider) {
    this.managerProvider = managerProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public AuthStateDependencies get() {
    return newInstance(managerProvider.get(), providerProvider.get());
  }

  public static AuthStateDependencies_Factory create(Provider<AuthStateManager> managerProvider,
      Provider<AuthStateProvider> providerProvider) {
    return new AuthStateDependencies_Factory(managerProvider, providerProvider);
  }

  public static AuthStateDependencies newInstance(AuthStateManager manager,
      AuthStateProvider provider) {
    return new AuthStateDependencies(manager, provider);
  }
}
