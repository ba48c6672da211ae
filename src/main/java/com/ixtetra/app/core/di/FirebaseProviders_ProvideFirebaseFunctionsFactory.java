/*
 * Supplies FirebaseFunctions by passing a FirebaseManager to
 * FirebaseProviders.INSTANCE.provideFirebaseFunctions. create() stores the manager provider, and
 * each get() asks it for a manager before delegating. No Functions instance is kept here, so
 * whether callers share one depends on the module and the manager provider.
 */
package com.ixtetra.app.core.di;

import com.ixtetra.core.firebase.FirebaseManager;
import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseProviders_ProvideFirebaseFunctionsFactory implements Factory<FirebaseFunctions> {
  private final Provider<FirebaseManager> firebaseManagerProvider;

  private FirebaseProviders_ProvideFirebaseFunctionsFactory(
      Provider<FirebaseManager> firebaseManagerProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
  }

  @Override
  public FirebaseFunctions get() {
    // A fresh provider lookup happens on each call, and nothing is cached between calls.
    return provideFirebaseFunctions(firebaseManagerProvider.get());
  }

  public static FirebaseProviders_ProvideFirebaseFunctionsFactory create(
      Provider<FirebaseManager> firebaseManagerProvider) {
    return new FirebaseProviders_ProvideFirebaseFunctionsFactory(firebaseManagerProvider);
  }

  public static FirebaseFunctions provideFirebaseFunctions(FirebaseManager firebaseManager) {
    // A null Functions result from the module throws a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(FirebaseProviders.INSTANCE.provideFirebaseFunctions(firebaseManager));
  }
}
