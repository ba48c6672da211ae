/*
 * Holds HomeViewModel's qualified class name, the key string for its BindsModule entry.
 */
package com.ixtetra.feature.home;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("KotlinInternal")
  static HomeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ixtetra.feature.home.HomeViewModel";
}
