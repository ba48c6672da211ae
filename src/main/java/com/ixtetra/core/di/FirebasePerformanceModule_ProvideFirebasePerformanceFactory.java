/*
 * Supplies FirebasePerformanceModule's FirebasePerformance with no inputs, through one shared
 * factory instance created on first use.
 */
package com.ixtetra.core.di;

import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebasePerformanceModule_ProvideFirebasePerformanceFactory implements Factory<FirebasePerformance> {
  @Override
  public FirebasePerformance get() {
    // Every call goes back to the module, since this factory keeps no reference to earlier
    // results.
    return provideFirebasePerformance();
  }

  public static FirebasePerformanceModule_ProvideFirebasePerformanceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebasePerformance provideFirebasePerformance() {
    // A null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(FirebasePerformanceModule.INSTANCE.provideFirebasePerformance());
  }

  private static final class InstanceHolder {
    static final FirebasePerformanceModule_ProvideFirebasePerformanceFactory INSTANCE = new FirebasePerformanceModule_ProvideFirebasePerformanceFactory();
  }
}
