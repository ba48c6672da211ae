/*
 * Supplies the GoogleSignInClient binding from FirebaseProviders. get() draws a Context from
 * contextProvider and passes it to provideGoogleSignInClient, which delegates to
 * FirebaseProviders.INSTANCE. checkNotNullFromProvides throws if the module returns null. No
 * client is kept here, so each get() asks the module again.
 */
package com.ixtetra.app.core.di;

import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseProviders_ProvideGoogleSignInClientFactory implements Factory<GoogleSignInClient> {
  private final Provider<Context> contextProvider;

  private FirebaseProviders_ProvideGoogleSignInClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleSignInClient get() {
    return provideGoogleSignInClient(contextProvider.get());
  }

  /**
   * Only entry point for building this factory, because the constructor is private.
   */
  public static FirebaseProviders_ProvideGoogleSignInClientFactory create(Provider<Context> contextProvider) {
    return new FirebaseProviders_ProvideGoogleSignInClientFactory(contextProvider);
  }

  public static GoogleSignInClient provideGoogleSignInClient(Context context) {
    return Preconditions.checkNotNullFromProvides(FirebaseProviders.INSTANCE.provideGoogleSignInClient(context));
  }
}
