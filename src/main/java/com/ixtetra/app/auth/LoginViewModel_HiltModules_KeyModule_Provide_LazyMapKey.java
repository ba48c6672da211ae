/*
 * Holds the same class-name key for KeyModule's lazy map entry.
 */
package com.ixtetra.app.auth;

public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ixtetra.app.auth.LoginViewModel";
}
