/*
 * Creates OnboardingViewModel instances for Dagger from a single logger provider. create wraps the
 * provider, and each get resolves the logger and hands it to newInstance, which calls the
 * constructor.
 */
package com.ixtetra.feature.onboarding;

import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<Logger> loggerProvider;

  private OnboardingViewModel_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // A new view model is built on each call, with whatever logger the provider returns at that
    // moment.
    return newInstance(loggerProvider.get());
  }

  public static OnboardingViewModel_Factory create(Provider<Logger> loggerProvider) {
    return new OnboardingViewModel_Factory(loggerProvider);
  }

  public static OnboardingViewModel newInstance(Logger logger) {
    return new OnboardingViewModel(logger);
  }
}
