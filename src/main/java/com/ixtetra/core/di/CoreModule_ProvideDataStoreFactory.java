/*
 * Dagger factory that supplies the preferences DataStore. On every get() it passes the context
 * from contextProvider to CoreModule.provideDataStore. checkNotNullFromProvides turns a null
 * result into a NullPointerException.
 */
package com.ixtetra.core.di;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The DataStore is the one file-backed instance the context delegate holds; DataStore allows one active instance per file.
 */
public final class CoreModule_ProvideDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> contextProvider;

  private CoreModule_ProvideDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return provideDataStore(contextProvider.get());
  }

  public static CoreModule_ProvideDataStoreFactory create(Provider<Context> contextProvider) {
    return new CoreModule_ProvideDataStoreFactory(contextProvider);
  }

  /**
   * For callers that already hold a Context; it skips contextProvider but keeps the null check.
   */
  public static DataStore<Preferences> provideDataStore(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideDataStore(context));
  }
}
