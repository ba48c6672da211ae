package com.ixtetra.app.auth;

import android.content.Context;

import com.ixtetra.core.data.repository.OfflineFirstUserRepository;
import com.ixtetra.core.util.Logger;
import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a GoogleAuthClientImpl from four providers and keeps no instance itself. Each get()
 * yields whatever fresh or shared objects the providers hand out.
 */
public final class GoogleAuthClientImpl_Factory implements Factory<GoogleAuthClientImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<OfflineFirstUserRepository> userRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  private GoogleAuthClientImpl_Factory(Provider<Context> contextProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<OfflineFirstUserRepository> userRepositoryProvider, Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GoogleAuthClientImpl get() {
    // Java evaluates the arguments left to right: context first, then FirebaseAuth, then the
    // repository and the logger.
    return newInstance(contextProvider.get(), firebaseAuthProvider.get(), userRepositoryProvider.get(), loggerProvider.get());
  }

  public static GoogleAuthClientImpl_Factory create(Provider<Context> contextProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<OfflineFirstUserRepository> userRepositoryProvider, Provider<Logger> loggerProvider) {
    return new GoogleAuthClientImpl_Factory(contextProvider, firebaseAuthProvider, userRepositoryProvider, loggerProvider);
  }

  public static GoogleAuthClientImpl newInstance(Context context, FirebaseAuth firebaseAuth,
      OfflineFirstUserRepository userRepository, Logger logger) {
    return new GoogleAuthClientImpl(context, firebaseAuth, userRepository, logger);
  }
}
