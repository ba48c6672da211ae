/*
 * Dagger factory that assembles a FriendConfirmationViewModel from four dependencies: Firebase
 * Functions, Firestore, a Logger and a coroutine dispatcher. create captures one Provider per
 * dependency, not the values themselves. Each get call resolves all four providers and passes the
 * results to newInstance, which calls the constructor directly. Because providers are held rather
 * than values, whether a dependency is shared between view models is decided by that dependency's
 * provider, not here.
 */
package com.ixtetra.coreui.components;

import com.ixtetra.core.util.Logger;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FriendConfirmationViewModel_Factory implements Factory<FriendConfirmationViewModel> {
  private final Provider<FirebaseFunctions> firebaseFunctionsProvider;

  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private FriendConfirmationViewModel_Factory(
      Provider<FirebaseFunctions> firebaseFunctionsProvider,
      Provider<FirebaseFirestore> firestoreProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.firebaseFunctionsProvider = firebaseFunctionsProvider;
    this.firestoreProvider = firestoreProvider;
    this.loggerProvider = loggerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FriendConfirmationViewModel get() {
    // Providers are asked anew on each call in argument order, and that order must match
    // newInstance's parameters. Each call yields a distinct view model.
    return newInstance(firebaseFunctionsProvider.get(), firestoreProvider.get(), loggerProvider.get(), dispatcherProvider.get());
  }

  public static FriendConfirmationViewModel_Factory create(
      Provider<FirebaseFunctions> firebaseFunctionsProvider,
      Provider<FirebaseFirestore> firestoreProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FriendConfirmationViewModel_Factory(firebaseFunctionsProvider, firestoreProvider, loggerProvider, dispatcherProvider);
  }

  /**
   * Builds the view model straight from already-resolved values, skipping the providers. The
   * parameter order mirrors the constructor's.
   */
  public static FriendConfirmationViewModel newInstance(FirebaseFunctions firebaseFunctions,
      FirebaseFirestore firestore, Logger logger, CoroutineDispatcher dispatcher) {
    return new FriendConfirmationViewModel(firebaseFunctions, firestore, logger, dispatcher);
  }
}
