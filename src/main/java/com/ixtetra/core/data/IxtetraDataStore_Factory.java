package com.ixtetra.core.data;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IxtetraDataStore_Factory implements Factory<IxtetraDataStore> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private IxtetraDataStore_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public IxtetraDataStore get() {
    // Nothing is cached here. Each get pulls the DataStore from the provider and wraps it in a new
    // IxtetraDataStore, so any sharing depends on what the provider returns.
    return newInstance(dataStoreProvider.get());
  }

  public static IxtetraDataStore_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
    return new IxtetraDataStore_Factory(dataStoreProvider);
  }

  public static IxtetraDataStore newInstance(DataStore<Preferences> dataStore) {
    return new IxtetraDataStore(dataStore);
  }
}
