package com.ixtetra.feature.settings.permissions;

/**
 * Holds the class name used as the lazy map key for
 * "com.ixtetra.feature.settings.permissions.LocationPermissionViewModel"; the field keeps the type referenced.
 */
public final class LocationPermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This field is never read; declaring it keeps the view model type referenced.
   */
  static LocationPermissionViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.ixtetra.feature.settings.permissions.LocationPermissionViewModel";
}
