/*
 * Holds LoginViewModel's class name as the string key for BindsModule's lazy map entry.
 */
package com.ixtetra.app.auth;

public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ixtetra.app.auth.LoginViewModel";
}
