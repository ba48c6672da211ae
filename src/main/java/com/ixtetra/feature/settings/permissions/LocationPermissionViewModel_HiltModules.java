/*
 * Registers LocationPermissionViewModel under its class key in two Dagger maps. BindsModule maps
 * the key to the view model as a ViewModel, and KeyModule maps the same key to true. Both use
 * LazyClassKey, so the key is the class name string rather than the Class object.
 */
package com.ixtetra.feature.settings.permissions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LocationPermissionViewModel_HiltModules {
  private LocationPermissionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LocationPermissionViewModel.class)
    public abstract ViewModel binds(LocationPermissionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, so every entry contributed this way has the same value and is told
     * apart only by its key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(LocationPermissionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
