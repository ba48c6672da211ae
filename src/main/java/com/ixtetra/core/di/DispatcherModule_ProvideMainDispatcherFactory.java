/*
 * Dagger factory for the CoroutineDispatcher from DispatcherModule.provideMainDispatcher. It needs
 * no inputs, so create() returns one shared factory, and each get() asks the module again.
 */
package com.ixtetra.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherModule_ProvideMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideMainDispatcher();
  }

  public static DispatcherModule_ProvideMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideMainDispatcher() {
    return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.provideMainDispatcher());
  }

  /**
   * Loaded on the first call to create(), so the single factory is built lazily and only once.
   */
  private static final class InstanceHolder {
    static final DispatcherModule_ProvideMainDispatcherFactory INSTANCE = new DispatcherModule_ProvideMainDispatcherFactory();
  }
}
