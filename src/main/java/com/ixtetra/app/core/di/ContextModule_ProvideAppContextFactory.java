/*
 * Supplies ContextModule's Context binding to Dagger. get() reads a Context from the provider and
 * passes it through provideAppContext to ContextModule.INSTANCE. checkNotNullFromProvides throws
 * if the module returns null, and no result is kept between calls.
 */
package com.ixtetra.app.core.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContextModule_ProvideAppContextFactory implements Factory<Context> {
  private final Provider<Context> contextProvider;

  private ContextModule_ProvideAppContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return provideAppContext(contextProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to build one.
   */
  public static ContextModule_ProvideAppContextFactory create(Provider<Context> contextProvider) {
    return new ContextModule_ProvideAppContextFactory(contextProvider);
  }

  public static Context provideAppContext(Context context) {
    return Preconditions.checkNotNullFromProvides(ContextModule.INSTANCE.provideAppContext(context));
  }
}
