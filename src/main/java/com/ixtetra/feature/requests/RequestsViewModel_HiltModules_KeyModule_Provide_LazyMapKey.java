/*
 * Holds the class name, as a string, behind the lazy map key of KeyModule's RequestsViewModel
 * entry.
 */
package com.ixtetra.feature.requests;

public final class RequestsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RequestsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ixtetra.feature.requests.RequestsViewModel";
}
