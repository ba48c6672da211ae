/*
 * Holds the fully qualified AuthViewModel name used as a lazy map key.
 */
package com.ixtetra.feature.auth;

public final class AuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AuthViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ixtetra.feature.auth.AuthViewModel";
}
