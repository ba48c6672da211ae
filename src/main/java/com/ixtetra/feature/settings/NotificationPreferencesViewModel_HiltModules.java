/*
 * Registers NotificationPreferencesViewModel with Hilt through two Dagger modules that share one
 * lazy class key. BindsModule places the view model in a map of ViewModel values, and KeyModule
 * places true under the same key in a boolean map.
 */
package com.ixtetra.feature.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NotificationPreferencesViewModel_HiltModules {
  private NotificationPreferencesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NotificationPreferencesViewModel.class)
    public abstract ViewModel binds(NotificationPreferencesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NotificationPreferencesViewModel.class)
    public static boolean provide() {
      // The value is a constant, so entries in this boolean map differ only by their keys.
      return true;
    }
  }
}
