/*
 * Holds the class name, as a string, behind the lazy map key of KeyModule's OnboardingViewModel
 * entry.
 */
package com.ixtetra.feature.onboarding;

public final class OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OnboardingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ixtetra.feature.onboarding.OnboardingViewModel";
}
