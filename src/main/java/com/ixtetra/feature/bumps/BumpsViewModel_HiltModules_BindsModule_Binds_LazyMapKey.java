/*
 * Stores the BumpsViewModel map key as the class's fully qualified name.
 */
package com.ixtetra.feature.bumps;

public final class BumpsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BumpsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ixtetra.feature.bumps.BumpsViewModel";
}
