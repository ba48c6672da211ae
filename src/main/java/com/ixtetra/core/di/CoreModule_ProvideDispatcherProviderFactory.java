/*
 * Supplies CoreModule's DispatcherProvider. Because it has no dependencies, create() returns one
 * shared factory held lazily in InstanceHolder, and get() simply delegates to
 * provideDispatcherProvider.
 */
package com.ixtetra.core.di;

import com.ixtetra.core.util.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideDispatcherProviderFactory implements Factory<DispatcherProvider> {
  @Override
  public DispatcherProvider get() {
    return provideDispatcherProvider();
  }

  public static CoreModule_ProvideDispatcherProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DispatcherProvider provideDispatcherProvider() {
    // Throws NullPointerException if the module returns null, so this factory never hands out a
    // null DispatcherProvider.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideDispatcherProvider());
  }

  private static final class InstanceHolder {
    static final CoreModule_ProvideDispatcherProviderFactory INSTANCE = new CoreModule_ProvideDispatcherProviderFactory();
  }
}
