/*
 * Builds a FirebaseAuthFactory by passing a Logger from the provider to
 * FirebaseAuthModule.INSTANCE.provideFirebaseAuthFactory. create() stores the logger provider, and
 * get() fetches a logger on each call.
 */
package com.ixtetra.app.core.di;

import com.ixtetra.core.types.FirebaseAuthFactory;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseAuthModule_ProvideFirebaseAuthFactoryFactory implements Factory<FirebaseAuthFactory> {
  private final Provider<Logger> loggerProvider;

  private FirebaseAuthModule_ProvideFirebaseAuthFactoryFactory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FirebaseAuthFactory get() {
    // A new logger is requested every time, so the factory keeps no logger between calls.
    return provideFirebaseAuthFactory(loggerProvider.get());
  }

  public static FirebaseAuthModule_ProvideFirebaseAuthFactoryFactory create(
      Provider<Logger> loggerProvider) {
    return new FirebaseAuthModule_ProvideFirebaseAuthFactoryFactory(loggerProvider);
  }

  public static FirebaseAuthFactory provideFirebaseAuthFactory(Logger logger) {
    // The module's result is checked for null, and a null result throws a NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(FirebaseAuthModule.INSTANCE.provideFirebaseAuthFactory(logger));
  }
}
