/*
 * Supplies HomeLocationStateMapper through a Dagger factory that has no dependencies. A single
 * shared factory object is enough, while each get still builds a new mapper.
 */
package com.ixtetra.feature.home.state;

import dagger.internal.Factory;

public final class HomeLocationStateMapper_Factory implements Factory<HomeLocationStateMapper> {
  @Override
  public HomeLocationStateMapper get() {
    return newInstance();
  }

  public static HomeLocationStateMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeLocationStateMapper newInstance() {
    return new HomeLocationStateMapper();
  }

  /**
   * The holder creates the shared factory on first use of create, relying on JVM class
   * initialization to run exactly once.
   */
  private static final class InstanceHolder {
    static final HomeLocationStateMapper_Factory INSTANCE = new HomeLocationStateMapper_Factory();
  }
}
