/*
 * Dagger factory for ComposeNavigator, which takes no dependencies. Both get and newInstance
 * construct a new navigator on every call.
 */
package com.ixtetra.coreui.navigation;

import dagger.internal.Factory;

public final class ComposeNavigator_Factory implements Factory<ComposeNavigator> {
  @Override
  public ComposeNavigator get() {
    return newInstance();
  }

  public static ComposeNavigator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ComposeNavigator newInstance() {
    return new ComposeNavigator();
  }

  /**
   * Initialized on first access, so every create call returns the same factory.
   */
  private static final class InstanceHolder {
    static final ComposeNavigator_Factory INSTANCE = new ComposeNavigator_Factory();
  }
}
