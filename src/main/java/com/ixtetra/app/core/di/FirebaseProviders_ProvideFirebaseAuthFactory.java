/*
 * Supplies FirebaseAuth by handing a FirebaseManager from the stored provider to
 * FirebaseProviders.INSTANCE.provideFirebaseAuth. create() captures the provider, and get()
 * resolves the manager anew on each call. No auth instance is cached in this class.
 */
package com.ixtetra.app.core.di;

import com.ixtetra.core.firebase.FirebaseManager;
import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseProviders_ProvideFirebaseAuthFactory implements Factory<FirebaseAuth> {
  private final Provider<FirebaseManager> firebaseManagerProvider;

  private FirebaseProviders_ProvideFirebaseAuthFactory(
      Provider<FirebaseManager> firebaseManagerProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
  }

  @Override
  public FirebaseAuth get() {
    // Resolving the manager first means the module always receives a manager taken from this
    // factory's provider.
    return provideFirebaseAuth(firebaseManagerProvider.get());
  }

  public static FirebaseProviders_ProvideFirebaseAuthFactory create(
      Provider<FirebaseManager> firebaseManagerProvider) {
    return new FirebaseProviders_ProvideFirebaseAuthFactory(firebaseManagerProvider);
  }

  public static FirebaseAuth provideFirebaseAuth(FirebaseManager firebaseManager) {
    // A null FirebaseAuth from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(FirebaseProviders.INSTANCE.provideFirebaseAuth(firebaseManager));
  }
}
