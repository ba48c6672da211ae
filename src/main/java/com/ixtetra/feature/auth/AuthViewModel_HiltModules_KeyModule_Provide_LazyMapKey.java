/*
 * Keeps the AuthViewModel class name as the string form of KeyModule's map key.
 */
package com.ixtetra.feature.auth;

public final class AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AuthViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ixtetra.feature.auth.AuthViewModel";
}
