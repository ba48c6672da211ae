/*
 * Holds the class name, as a string, behind the lazy map key of KeyModule's
 * NotificationPreferencesViewModel entry.
 */
package com.ixtetra.feature.settings;

public final class NotificationPreferencesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static NotificationPreferencesViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ixtetra.feature.settings.NotificationPreferencesViewModel";
}
