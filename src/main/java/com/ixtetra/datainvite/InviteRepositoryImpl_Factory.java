/*
 * Dagger factory for InviteRepositoryImpl, whose only input is the InviteRepositoryDeps bundle.
 * create stores that bundle's Provider, and each get resolves it and passes it to newInstance.
 */
package com.ixtetra.datainvite;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InviteRepositoryImpl_Factory implements Factory<InviteRepositoryImpl> {
  private final Provider<InviteRepositoryDeps> depsProvider;

  private InviteRepositoryImpl_Factory(Provider<InviteRepositoryDeps> depsProvider) {
    this.depsProvider = depsProvider;
  }

  @Override
  public InviteRepositoryImpl get() {
    // Resolving depsProvider here also triggers InviteRepositoryDeps_Factory when it is the
    // provider used, so each call builds a new repository.
    return newInstance(depsProvider.get());
  }

  public static InviteRepositoryImpl_Factory create(Provider<InviteRepositoryDeps> depsProvider) {
    return new InviteRepositoryImpl_Factory(depsProvider);
  }

  public static InviteRepositoryImpl newInstance(InviteRepositoryDeps deps) {
    return new InviteRepositoryImpl(deps);
  }
}
