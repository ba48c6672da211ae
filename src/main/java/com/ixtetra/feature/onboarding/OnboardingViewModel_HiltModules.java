/*
 * Registers OnboardingViewModel with Hilt through two Dagger modules that share the same lazy
 * class key. BindsModule puts the view model into a map of ViewModel values, and KeyModule puts
 * true under that key into a map of booleans.
 */
package com.ixtetra.feature.onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OnboardingViewModel_HiltModules {
  private OnboardingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OnboardingViewModel.class)
    public abstract ViewModel binds(OnboardingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OnboardingViewModel.class)
    public static boolean provide() {
      // The value is a constant, so entries in this boolean map differ only by their keys.
      return true;
    }
  }
}
