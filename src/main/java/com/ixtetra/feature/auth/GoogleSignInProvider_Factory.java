/*
 * Supplies GoogleSignInProvider instances to Dagger. create stores the GoogleSignInClient
 * provider, and each get call reads one client from it and hands that client to newInstance, which
 * calls the constructor.
 */
package com.ixtetra.feature.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoogleSignInProvider_Factory implements Factory<GoogleSignInProvider> {
  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  private GoogleSignInProvider_Factory(
      Provider<GoogleSignInClient> googleSignInClientProvider) {
    this.googleSignInClientProvider = googleSignInClientProvider;
  }

  @Override
  public GoogleSignInProvider get() {
    // A new GoogleSignInProvider is built on every call, and no instance is kept.
    return newInstance(googleSignInClientProvider.get());
  }

  public static GoogleSignInProvider_Factory create(
      Provider<GoogleSignInClient> googleSignInClientProvider) {
    return new GoogleSignInProvider_Factory(googleSignInClientProvider);
  }

  public static GoogleSignInProvider newInstance(GoogleSignInClient googleSignInClient) {
    return new GoogleSignInProvider(googleSignInClient);
  }
}
