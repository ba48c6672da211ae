/*
 * Stores the InviteViewModel key-map key as the class's fully qualified name.
 */
package com.ixtetra.feature.friends;

public final class InviteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static InviteViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ixtetra.feature.friends.InviteViewModel";
}
