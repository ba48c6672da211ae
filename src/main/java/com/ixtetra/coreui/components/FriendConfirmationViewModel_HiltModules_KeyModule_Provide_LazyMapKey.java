/*
 * Holds the view model's class name as the lazy key for the KeyModule map entry.
 */
package com.ixtetra.coreui.components;

public final class FriendConfirmationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FriendConfirmationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ixtetra.coreui.components.FriendConfirmationViewModel";
}
