/*
 * Keeps InvitesViewModel's fully qualified name as the string form of its map key.
 */
package com.ixtetra.feature.friends;

public final class InvitesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.ixtetra.feature.friends.InvitesViewModel";

  /*package*/ static InvitesViewModel keepFieldType = null;
}
