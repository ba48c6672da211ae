/*
 * Supplies InviteSharingHandler instances, which take no dependencies. get calls the no-argument
 * constructor, so each call returns a new handler.
 */
package com.ixtetra.feature.home.interactor;

import dagger.internal.Factory;

public final class InviteSharingHandler_Factory implements Factory<InviteSharingHandler> {
  @Override
  public InviteSharingHandler get() {
    return newInstance();
  }

  public static InviteSharingHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InviteSharingHandler newInstance() {
    return new InviteSharingHandler();
  }

  /**
   * The JVM initializes this holder once, on first use of INSTANCE, so every create call returns
   * the same factory.
   */
  private static final class InstanceHolder {
    static final InviteSharingHandler_Factory INSTANCE = new InviteSharingHandler_Factory();
  }
}
