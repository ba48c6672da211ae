/*
 * Supplies PushRegistrationDependencies to Dagger by delegating to
 * providePushRegistrationDependencies on PushDataModule.Companion. The six providers are stored at
 * construction and resolved only inside get(). get() pulls one value from each, in the order api,
 * installations manager, context, IO dispatcher, observer set, logger, and hands them to the
 * static method. The static method wraps the companion's result in a null check, so a null from
 * the module fails here instead of reaching a consumer.
 */
package com.ixtetra.datapush.di;

import android.content.Context;

import com.ixtetra.core.network.FirebaseInstallationsManager;
import com.ixtetra.core.network.PushApi;
import com.ixtetra.core.util.Logger;
import com.ixtetra.datapush.PushRegistrationDependencies;
import com.ixtetra.datapush.observers.PushRegistrationObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PushDataModule_Companion_ProvidePushRegistrationDependenciesFactory implements Factory<PushRegistrationDependencies> {
  private final Provider<PushApi> apiProvider;

  private final Provider<FirebaseInstallationsManager> installationsManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioProvider;

  /**
   * Holds a provider for the whole observer set rather than for single observers, so one get()
   * passes all of them at once.
   */
  private final Provider<Set<PushRegistrationObserver>> observersProvider;

  private final Provider<Logger> loggerProvider;

  private PushDataModule_Companion_ProvidePushRegistrationDependenciesFactory(
      Provider<PushApi> apiProvider,
      Provider<FirebaseInstallationsManager> installationsManagerProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioProvider,
      Provider<Set<PushRegistrationObserver>> observersProvider,
      Provider<Logger> loggerProvider) {
    this.apiProvider = apiProvider;
    this.installationsManagerProvider = installationsManagerProvider;
    this.contextProvider = contextProvider;
    this.ioProvider = ioProvider;
    this.observersProvider = observersProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PushRegistrationDependencies get() {
    // Java evaluates the arguments left to right, so a provider that throws aborts the call before
    // any later provider is touched.
    return providePushRegistrationDependencies(apiProvider.get(), installationsManagerProvider.get(), contextProvider.get(), ioProvider.get(), observersProvider.get(), loggerProvider.get());
  }

  public static PushDataModule_Companion_ProvidePushRegistrationDependenciesFactory create(
      Provider<PushApi> apiProvider,
      Provider<FirebaseInstallationsManager> installationsManagerProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioProvider,
      Provider<Set<PushRegistrationObserver>> observersProvider,
      Provider<Logger> loggerProvider) {
    return new PushDataModule_Companion_ProvidePushRegistrationDependenciesFactory(apiProvider, installationsManagerProvider, contextProvider, ioProvider, observersProvider, loggerProvider);
  }

  public static PushRegistrationDependencies providePushRegistrationDependencies(PushApi api,
      FirebaseInstallationsManager installationsManager, Context context,
      CoroutineDispatcher io, Set<PushRegistrationObserver> observers, Logger logger) {
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null;
    // otherwise it returns the same object unchanged.
    return Preconditions.checkNotNullFromProvides(PushDataModule.Companion.providePushRegistrationDependencies(api, installationsManager, context, io, observers, logger));
  }
}
