/*
 * Supplies the analytics CoroutineScope by delegating to CoroutineScopeModule.INSTANCE. The
 * factory has no inputs, so a single shared factory is handed out.
 */
package com.ixtetra.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeModule_ProvideAnalyticsCoroutineScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideAnalyticsCoroutineScope();
  }

  public static CoroutineScopeModule_ProvideAnalyticsCoroutineScopeFactory create() {
    // Every create() call returns the same factory, which is built when InstanceHolder first
    // loads.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideAnalyticsCoroutineScope() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null scope.
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.provideAnalyticsCoroutineScope());
  }

  private static final class InstanceHolder {
    static final CoroutineScopeModule_ProvideAnalyticsCoroutineScopeFactory INSTANCE = new CoroutineScopeModule_ProvideAnalyticsCoroutineScopeFactory();
  }
}
