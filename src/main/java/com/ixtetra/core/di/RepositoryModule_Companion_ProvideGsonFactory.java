/*
 * Dagger factory for the Gson from RepositoryModule's companion provideGson. It has no inputs, so
 * InstanceHolder keeps one factory, and each get() asks the companion again; whether instances are
 * shared depends on that method.
 */
package com.ixtetra.core.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_Companion_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static RepositoryModule_Companion_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.provideGson());
  }

  private static final class InstanceHolder {
    static final RepositoryModule_Companion_ProvideGsonFactory INSTANCE = new RepositoryModule_Companion_ProvideGsonFactory();
  }
}
