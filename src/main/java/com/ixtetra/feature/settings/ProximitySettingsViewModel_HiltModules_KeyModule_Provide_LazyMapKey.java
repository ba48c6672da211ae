/*
 * Holds the same class-name string as the binds key, naming ProximitySettingsViewModel for the
 * provide entry; keepFieldType stays null.
 */
package com.ixtetra.feature.settings;

public final class ProximitySettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.ixtetra.feature.settings.ProximitySettingsViewModel";

  static ProximitySettingsViewModel keepFieldType;
}
