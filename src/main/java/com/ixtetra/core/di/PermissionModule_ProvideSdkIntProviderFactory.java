/*
 * Supplies an SdkIntProvider from PermissionModule's INSTANCE. Because it has no dependencies, it
 * uses one shared factory, which the nested holder class creates lazily the first time create()
 * reads it.
 */
package com.ixtetra.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PermissionModule_ProvideSdkIntProviderFactory implements Factory<SdkIntProvider> {
  @Override
  public SdkIntProvider get() {
    return provideSdkIntProvider();
  }

  public static PermissionModule_ProvideSdkIntProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SdkIntProvider provideSdkIntProvider() {
    // If the module method returns null, this throws NullPointerException instead of returning the
    // null.
    return Preconditions.checkNotNullFromProvides(PermissionModule.INSTANCE.provideSdkIntProvider());
  }

  private static final class InstanceHolder {
    static final PermissionModule_ProvideSdkIntProviderFactory INSTANCE = new PermissionModule_ProvideSdkIntProviderFactory();
  }
}
