package com.ixtetra.feature.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Pairs two modules that key SettingsViewModel by class. The key and binds entries must name the
 * same class.
 */
public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SettingsViewModel.class)
    public static boolean provide() {
      // Provides a boolean value keyed on [SettingsViewModel] so that Hilt can validate
      // bindings into the map of [Class<ViewModel>, ViewModule].
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes SettingsViewModel as a ViewModel in the class-keyed map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SettingsViewModel.class)
    @SuppressWarnings("VariableNameSameAsType")
    public abstract ViewModel binds(SettingsViewModel SettingsViewModel);
  }
}
