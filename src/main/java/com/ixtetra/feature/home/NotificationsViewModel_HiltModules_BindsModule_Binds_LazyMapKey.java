/*
 * Holds NotificationsViewModel's fully qualified class name, the string key for its BindsModule
 * map entry.
 */
package com.ixtetra.feature.home;

public final class NotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("KotlinInternal")
  static NotificationsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ixtetra.feature.home.NotificationsViewModel";
}
