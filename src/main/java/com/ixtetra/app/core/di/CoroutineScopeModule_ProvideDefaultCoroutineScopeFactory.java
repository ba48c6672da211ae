/*
 * Supplies the default CoroutineScope by passing the analytics scope into
 * CoroutineScopeModule.INSTANCE.provideDefaultCoroutineScope. The analytics scope comes from the
 * provider given to create(), so that binding has to resolve first. Each get() fetches it again.
 */
package com.ixtetra.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeModule_ProvideDefaultCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineScope> analyticsScopeProvider;

  private CoroutineScopeModule_ProvideDefaultCoroutineScopeFactory(
      Provider<CoroutineScope> analyticsScopeProvider) {
    this.analyticsScopeProvider = analyticsScopeProvider;
  }

  @Override
  public CoroutineScope get() {
    // The analytics scope is fetched on each call rather than cached, so the default scope is
    // derived from whatever the provider currently returns.
    return provideDefaultCoroutineScope(analyticsScopeProvider.get());
  }

  public static CoroutineScopeModule_ProvideDefaultCoroutineScopeFactory create(
      Provider<CoroutineScope> analyticsScopeProvider) {
    return new CoroutineScopeModule_ProvideDefaultCoroutineScopeFactory(analyticsScopeProvider);
  }

  public static CoroutineScope provideDefaultCoroutineScope(CoroutineScope analyticsScope) {
    // A null result from the module fails right here with a NullPointerException instead of
    // reaching an injection site.
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.provideDefaultCoroutineScope(analyticsScope));
  }
}
