/*
 * Dagger factory for RegexLogRedactor, which takes no inputs. get and newInstance create a new
 * redactor on every call.
 */
package com.ixtetra.core.util;

import dagger.internal.Factory;

public final class RegexLogRedactor_Factory implements Factory<RegexLogRedactor> {
  @Override
  public RegexLogRedactor get() {
    return newInstance();
  }

  public static RegexLogRedactor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RegexLogRedactor newInstance() {
    return new RegexLogRedactor();
  }

  /**
   * Initialized only on first access, so every create call returns this one shared factory.
   */
  private static final class InstanceHolder {
    static final RegexLogRedactor_Factory INSTANCE = new RegexLogRedactor_Factory();
  }
}
