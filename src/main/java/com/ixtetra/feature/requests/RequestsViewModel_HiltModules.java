/*
 * Registers RequestsViewModel with Hilt through two Dagger modules that share the same lazy class
 * key. BindsModule adds the view model to a map of ViewModel values, and KeyModule adds true under
 * that key to a boolean map.
 */
package com.ixtetra.feature.requests;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RequestsViewModel_HiltModules {
  private RequestsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RequestsViewModel.class)
    public abstract ViewModel binds(RequestsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RequestsViewModel.class)
    public static boolean provide() {
      // The value is a constant, so entries in this boolean map differ only by their keys.
      return true;
    }
  }
}
