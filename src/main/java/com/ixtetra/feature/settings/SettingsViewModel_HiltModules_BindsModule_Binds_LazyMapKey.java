/*
 * Holds SettingsViewModel's name as a string class key; keepFieldType is never assigned and stays
 * null.
 */
package com.ixtetra.feature.settings;

public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.ixtetra.feature.settings.SettingsViewModel";

  static SettingsViewModel keepFieldType;
}
