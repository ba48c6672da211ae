/*
 * Stores the InvitesViewModel map key as the class's fully qualified name.
 */
package com.ixtetra.feature.friends;

public final class InvitesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static InvitesViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ixtetra.feature.friends.InvitesViewModel";
}
