package com.ixtetra.core.data;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DataStoreKeyValueStore_Factory implements Factory<DataStoreKeyValueStore> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private DataStoreKeyValueStore_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public DataStoreKeyValueStore get() {
    // This has the same shape as IxtetraDataStore_Factory, since both take DataStore<Preferences>.
    // Whether the two see the same store is decided by their providers, not here.
    return newInstance(dataStoreProvider.get());
  }

  public static DataStoreKeyValueStore_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new DataStoreKeyValueStore_Factory(dataStoreProvider);
  }

  public static DataStoreKeyValueStore newInstance(DataStore<Preferences> dataStore) {
    return new DataStoreKeyValueStore(dataStore);
  }
}
