/*
 * Creates NavigationStateMachine objects from a Logger and a KeyValueStore. The providers are
 * captured once in create(), and each get() resolves both of them and builds a new machine through
 * newInstance.
 */
package com.ixtetra.app.navigation;

import com.ixtetra.core.data.KeyValueStore;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigationStateMachine_Factory implements Factory<NavigationStateMachine> {
  private final Provider<Logger> loggerProvider;

  private final Provider<KeyValueStore> keyValueStoreProvider;

  private NavigationStateMachine_Factory(Provider<Logger> loggerProvider,
      Provider<KeyValueStore> keyValueStoreProvider) {
    this.loggerProvider = loggerProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  @Override
  public NavigationStateMachine get() {
    // The logger is obtained before the store. Scoping of the store provider decides whether
    // machines share one store.
    return newInstance(loggerProvider.get(), keyValueStoreProvider.get());
  }

  public static NavigationStateMachine_Factory create(Provider<Logger> loggerProvider,
      Provider<KeyValueStore> keyValueStoreProvider) {
    return new NavigationStateMachine_Factory(loggerProvider, keyValueStoreProvider);
  }

  /**
   * The arguments are passed in constructor order, so a new constructor parameter means updating
   * this method, get(), the fields and create().
   */
  public static NavigationStateMachine newInstance(Logger logger, KeyValueStore keyValueStore) {
    return new NavigationStateMachine(logger, keyValueStore);
  }
}
