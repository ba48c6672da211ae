/*
 * Wraps a Firestore provider and a Cloud Functions provider into a FriendsFirebaseDependencies
 * bundle. get resolves both and passes them to newInstance. The bundle type is one of the inputs
 * that FriendsRepositoryDependencies_Factory takes.
 */
package com.ixtetra.core.data.friends;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FriendsFirebaseDependencies_Factory implements Factory<FriendsFirebaseDependencies> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<FirebaseFunctions> functionsProvider;

  private FriendsFirebaseDependencies_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<FirebaseFunctions> functionsProvider) {
    this.firestoreProvider = firestoreProvider;
    this.functionsProvider = functionsProvider;
  }

  @Override
  public FriendsFirebaseDependencies get() {
    // Firestore is resolved before Functions, matching the constructor's parameter order. A new
    // bundle object is made on every call.
    return newInstance(firestoreProvider.get(), functionsProvider.get());
  }

  public static FriendsFirebaseDependencies_Factory create(
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<FirebaseFunctions> functionsProvider) {
    return new FriendsFirebaseDependencies_Factory(firestoreProvider, functionsProvider);
  }

  public static FriendsFirebaseDependencies newInstance(FirebaseFirestore firestore,
      FirebaseFunctions functions) {
    return new FriendsFirebaseDependencies(firestore, functions);
  }
}
