/*
 * Supplies FirebaseAnalytics by asking FirebaseProviders.INSTANCE to derive it from a
 * FirebaseManager. The manager comes from the provider stored by create(), and each get() fetches
 * it again before delegating. This class keeps no analytics instance, so whether calls share one
 * depends on the module and the manager provider.
 */
package com.ixtetra.app.core.di;

import com.ixtetra.core.firebase.FirebaseManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseProviders_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final Provider<FirebaseManager> firebaseManagerProvider;

  private FirebaseProviders_ProvideFirebaseAnalyticsFactory(
      Provider<FirebaseManager> firebaseManagerProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The manager is fetched before delegating, so a failure in the manager's provider surfaces
    // from this get().
    return provideFirebaseAnalytics(firebaseManagerProvider.get());
  }

  public static FirebaseProviders_ProvideFirebaseAnalyticsFactory create(
      Provider<FirebaseManager> firebaseManagerProvider) {
    return new FirebaseProviders_ProvideFirebaseAnalyticsFactory(firebaseManagerProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(FirebaseManager firebaseManager) {
    // A null FirebaseAnalytics from the module throws a NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(FirebaseProviders.INSTANCE.provideFirebaseAnalytics(firebaseManager));
  }
}
