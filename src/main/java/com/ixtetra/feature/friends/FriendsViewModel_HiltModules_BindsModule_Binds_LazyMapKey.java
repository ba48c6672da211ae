/*
 * Stores the FriendsViewModel map key as the class's fully qualified name.
 */
package com.ixtetra.feature.friends;

public final class FriendsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FriendsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ixtetra.feature.friends.FriendsViewModel";
}
