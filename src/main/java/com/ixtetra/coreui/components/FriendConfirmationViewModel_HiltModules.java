/*
 * Pair of Dagger modules that register FriendConfirmationViewModel in class-keyed map
 * multibindings. BindsModule puts the view model into a map of ViewModel under a lazy class key.
 * KeyModule contributes true under that same key to a map of booleans, marking the class as
 * present.
 */
package com.ixtetra.coreui.components;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FriendConfirmationViewModel_HiltModules {
  private FriendConfirmationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @LazyClassKey(FriendConfirmationViewModel.class)
    @IntoMap
    public abstract ViewModel binds(FriendConfirmationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(FriendConfirmationViewModel.class)
    @IntoMap
    public static boolean provide() {
      // The value carries no data of its own; only the presence of the entry under the key
      // matters.
      return true;
    }
  }
}
