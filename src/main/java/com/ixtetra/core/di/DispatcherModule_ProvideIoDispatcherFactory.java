/*
 * Dagger factory for the CoroutineDispatcher from DispatcherModule.provideIoDispatcher. It needs
 * no inputs, so create() returns one shared factory, and each get() asks the module again.
 */
package com.ixtetra.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher();
  }

  public static DispatcherModule_ProvideIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideIoDispatcher() {
    return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.provideIoDispatcher());
  }

  /**
   * The holder class is loaded on the first call to create(), so the single factory is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    static final DispatcherModule_ProvideIoDispatcherFactory INSTANCE = new DispatcherModule_ProvideIoDispatcherFactory();
  }
}
