/*
 * Supplies the CoroutineDispatcher returned by DispatcherModule's
 * provideDefaultCoroutineDispatcher. It needs no inputs, so one shared factory instance serves
 * every caller.
 */
package com.ixtetra.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherModule_ProvideDefaultCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideDefaultCoroutineDispatcher();
  }

  public static DispatcherModule_ProvideDefaultCoroutineDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideDefaultCoroutineDispatcher() {
    // Fails with NullPointerException if the module yields null, so this factory never hands out a
    // null dispatcher.
    return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.provideDefaultCoroutineDispatcher());
  }

  /**
   * Class initialization builds the single factory on first use of create().
   */
  private static final class InstanceHolder {
    static final DispatcherModule_ProvideDefaultCoroutineDispatcherFactory INSTANCE = new DispatcherModule_ProvideDefaultCoroutineDispatcherFactory();
  }
}
