package com.ixtetra.feature.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Pairs two modules that register ProximitySettingsViewModel under the same lazy class key. Both
 * keys must name the same class for the map entries to line up.
 */
public final class ProximitySettingsViewModel_HiltModules {
  private ProximitySettingsViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProximitySettingsViewModel.class)
    public static boolean provide() {
      // Provides a boolean value keyed on [ProximitySettingsViewModel] so that Hilt can validate
      // bindings into the map of [Class<ViewModel>, ViewModule].
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the view model as a ViewModel in the class-keyed map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProximitySettingsViewModel.class)
    @SuppressWarnings("VariableNameSameAsType")
    public abstract ViewModel binds(ProximitySettingsViewModel ProximitySettingsViewModel);
  }
}
