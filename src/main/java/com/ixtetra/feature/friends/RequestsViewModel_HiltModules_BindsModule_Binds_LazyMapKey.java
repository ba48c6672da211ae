/*
 * Holds RequestsViewModel's fully qualified name as the string key for its ViewModel binding.
 */
package com.ixtetra.feature.friends;

public final class RequestsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.ixtetra.feature.friends.RequestsViewModel";

  /*package*/ static RequestsViewModel keepFieldType = null;
}
