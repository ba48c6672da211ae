/*
 * Puts the server client id string into the Dagger graph by delegating to AuthModule.Companion.
 * The factory holds no state, so one lazily created shared instance serves every request.
 */
package com.ixtetra.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_Companion_ProvideGoogleServerClientIdFactory implements Factory<String> {
  @Override
  public String get() {
    return provideGoogleServerClientId();
  }

  public static AuthModule_Companion_ProvideGoogleServerClientIdFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideGoogleServerClientId() {
    // A null return from the module method throws here, so consumers never receive a null id.
    return Preconditions.checkNotNullFromProvides(AuthModule.Companion.provideGoogleServerClientId());
  }

  private static final class InstanceHolder {
    static final AuthModule_Companion_ProvideGoogleServerClientIdFactory INSTANCE = new AuthModule_Companion_ProvideGoogleServerClientIdFactory();
  }
}
