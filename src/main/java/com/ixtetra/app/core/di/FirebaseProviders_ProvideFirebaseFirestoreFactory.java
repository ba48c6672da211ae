/*
 * Supplies FirebaseFirestore by passing a FirebaseManager to
 * FirebaseProviders.INSTANCE.provideFirebaseFirestore. The manager comes from the provider stored
 * by create() and is fetched again on every get(). This class holds no Firestore instance, so any
 * sharing comes from the module or the manager provider.
 */
package com.ixtetra.app.core.di;

import com.ixtetra.core.firebase.FirebaseManager;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseProviders_ProvideFirebaseFirestoreFactory implements Factory<FirebaseFirestore> {
  private final Provider<FirebaseManager> firebaseManagerProvider;

  private FirebaseProviders_ProvideFirebaseFirestoreFactory(
      Provider<FirebaseManager> firebaseManagerProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
  }

  @Override
  public FirebaseFirestore get() {
    // The manager is obtained before delegating, so errors from its provider surface from this
    // call.
    return provideFirebaseFirestore(firebaseManagerProvider.get());
  }

  public static FirebaseProviders_ProvideFirebaseFirestoreFactory create(
      Provider<FirebaseManager> firebaseManagerProvider) {
    return new FirebaseProviders_ProvideFirebaseFirestoreFactory(firebaseManagerProvider);
  }

  public static FirebaseFirestore provideFirebaseFirestore(FirebaseManager firebaseManager) {
    // If the module returns null, a NullPointerException is thrown and no Firestore reaches the
    // caller.
    return Preconditions.checkNotNullFromProvides(FirebaseProviders.INSTANCE.provideFirebaseFirestore(firebaseManager));
  }
}
