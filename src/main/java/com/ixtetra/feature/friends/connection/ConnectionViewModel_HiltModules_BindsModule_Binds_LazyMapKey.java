/*
 * Holds ConnectionViewModel's fully qualified name, including the connection subpackage, as the
 * string key for its ViewModel binding.
 */
package com.ixtetra.feature.friends.connection;

public final class ConnectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.ixtetra.feature.friends.connection.ConnectionViewModel";

  /*package*/ static ConnectionViewModel keepFieldType = null;
}
