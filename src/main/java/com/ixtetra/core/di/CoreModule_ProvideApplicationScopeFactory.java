/*
 * Supplies the CoroutineScope that CoreModule builds from a DispatcherProvider. get() obtains the
 * DispatcherProvider from its provider and passes it to the static provideApplicationScope. That
 * method forwards to the module and rejects a null result with a NullPointerException.
 */
package com.ixtetra.core.di;

import com.ixtetra.core.util.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CoreModule_ProvideApplicationScopeFactory implements Factory<CoroutineScope> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private CoreModule_ProvideApplicationScopeFactory(
      Provider<DispatcherProvider> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // The module is called on every get(), and this factory caches nothing itself, so any reuse of
    // one scope has to come from elsewhere.
    return provideApplicationScope(dispatcherProvider.get());
  }

  public static CoreModule_ProvideApplicationScopeFactory create(
      Provider<DispatcherProvider> dispatcherProvider) {
    return new CoreModule_ProvideApplicationScopeFactory(dispatcherProvider);
  }

  public static CoroutineScope provideApplicationScope(DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideApplicationScope(dispatcherProvider));
  }
}
