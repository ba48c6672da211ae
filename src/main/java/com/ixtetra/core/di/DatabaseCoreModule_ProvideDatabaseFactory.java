/*
 * Supplies the IxtetraDatabase by passing an Android Context from the context provider to
 * DatabaseCoreModule. get() fetches the Context and calls the static provideDatabase, which
 * forwards to the module and turns a null result into a NullPointerException.
 */
package com.ixtetra.core.di;

import android.content.Context;

import com.ixtetra.core.data.IxtetraDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseCoreModule_ProvideDatabaseFactory implements Factory<IxtetraDatabase> {
  private final Provider<Context> contextProvider;

  private DatabaseCoreModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IxtetraDatabase get() {
    // The Context is requested anew on each get(), and this factory does not keep the database it
    // returns, so each call reaches the module.
    return provideDatabase(contextProvider.get());
  }

  public static DatabaseCoreModule_ProvideDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseCoreModule_ProvideDatabaseFactory(contextProvider);
  }

  public static IxtetraDatabase provideDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseCoreModule.INSTANCE.provideDatabase(context));
  }
}
