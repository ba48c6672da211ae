/*
 * Wraps a FirebaseAuthFactory in a new FirebaseAuthProvider on each get(). The FirebaseAuthFactory
 * comes from the provider at call time, so several FirebaseAuthProvider objects can share one
 * factory if that binding is scoped.
 */
package com.ixtetra.feature.auth;

import com.ixtetra.core.types.FirebaseAuthFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FirebaseAuthProvider_Factory implements Factory<FirebaseAuthProvider> {
  private final Provider<FirebaseAuthFactory> firebaseAuthFactoryProvider;

  private FirebaseAuthProvider_Factory(Provider<FirebaseAuthFactory> firebaseAuthFactoryProvider) {
    // Stored unresolved; nothing is fetched until get() runs.
    this.firebaseAuthFactoryProvider = firebaseAuthFactoryProvider;
  }

  @Override
  public FirebaseAuthProvider get() {
    return newInstance(firebaseAuthFactoryProvider.get());
  }

  public static FirebaseAuthProvider_Factory create(
      Provider<FirebaseAuthFactory> firebaseAuthFactoryProvider) {
    return new FirebaseAuthProvider_Factory(firebaseAuthFactoryProvider);
  }

  public static FirebaseAuthProvider newInstance(FirebaseAuthFactory firebaseAuthFactory) {
    return new FirebaseAuthProvider(firebaseAuthFactory);
  }
}
