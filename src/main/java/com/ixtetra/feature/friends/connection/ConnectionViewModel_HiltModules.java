/*
 * Registers ConnectionViewModel under its class key in two maps: BindsModule adds it as a
 * ViewModel entry, and KeyModule adds a boolean entry.
 */
package com.ixtetra.feature.friends.connection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ConnectionViewModel_HiltModules {
  private ConnectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConnectionViewModel.class)
    public abstract ViewModel binds(ConnectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConnectionViewModel.class)
    public static boolean provide() {
      // The value is always true, so entries in the boolean map differ only in which keys are
      // present.
      return true;
    }
  }
}
