/*
 * Dagger factory for PermissionChecker. Every get() reads a Context from contextProvider and
 * passes it to PermissionModule.providePermissionChecker, and a null result throws
 * NullPointerException.
 */
package com.ixtetra.core.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PermissionModule_ProvidePermissionCheckerFactory implements Factory<PermissionChecker> {
  private final Provider<Context> contextProvider;

  private PermissionModule_ProvidePermissionCheckerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionChecker get() {
    return providePermissionChecker(contextProvider.get());
  }

  public static PermissionModule_ProvidePermissionCheckerFactory create(Provider<Context> contextProvider) {
    return new PermissionModule_ProvidePermissionCheckerFactory(contextProvider);
  }

  /**
   * For callers that already hold a Context; it skips the provider but keeps the null check.
   */
  public static PermissionChecker providePermissionChecker(Context context) {
    return Preconditions.checkNotNullFromProvides(PermissionModule.INSTANCE.providePermissionChecker(context));
  }
}
