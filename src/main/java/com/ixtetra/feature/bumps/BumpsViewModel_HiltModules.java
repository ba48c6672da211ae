/*
 * Registers BumpsViewModel under a lazy class key in two Dagger map multibindings. BindsModule
 * maps the concrete view model to ViewModel through an abstract binding. KeyModule puts a true
 * entry under the same key.
 */
package com.ixtetra.feature.bumps;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BumpsViewModel_HiltModules {
  private BumpsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BumpsViewModel.class)
    public abstract ViewModel binds(BumpsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BumpsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
