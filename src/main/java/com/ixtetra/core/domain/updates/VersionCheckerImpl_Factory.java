/*
 * Creates VersionCheckerImpl instances for Dagger from six injected collaborators: a version
 * repository, version preferences, an app version provider, an analytics manager, a
 * FirebasePerformance instance and a coroutine dispatcher. create() only stores the providers, and
 * nothing is fetched until get(). get() pulls one value from each provider in constructor order
 * and passes them to newInstance(). newInstance() calls the constructor directly, so hand-wired
 * code can build the checker without any providers.
 */
package com.ixtetra.core.domain.updates;

import com.ixtetra.core.analytics.AnalyticsManager;
import com.ixtetra.core.data.updates.VersionPreferences;
import com.ixtetra.domain.system.AppVersionProvider;
import com.ixtetra.domain.updates.VersionRepository;
import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class VersionCheckerImpl_Factory implements Factory<VersionCheckerImpl> {
  private final Provider<VersionRepository> repositoryProvider;

  private final Provider<VersionPreferences> preferencesProvider;

  private final Provider<AppVersionProvider> appVersionProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<FirebasePerformance> performanceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private VersionCheckerImpl_Factory(Provider<VersionRepository> repositoryProvider,
      Provider<VersionPreferences> preferencesProvider,
      Provider<AppVersionProvider> appVersionProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FirebasePerformance> performanceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.appVersionProvider = appVersionProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.performanceProvider = performanceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public VersionCheckerImpl get() {
    // Each call constructs a new VersionCheckerImpl. This factory keeps no instance between calls,
    // so each of the six providers is asked again every time.
    return newInstance(repositoryProvider.get(), preferencesProvider.get(), appVersionProvider.get(), analyticsManagerProvider.get(), performanceProvider.get(), ioDispatcherProvider.get());
  }

  public static VersionCheckerImpl_Factory create(Provider<VersionRepository> repositoryProvider,
      Provider<VersionPreferences> preferencesProvider,
      Provider<AppVersionProvider> appVersionProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FirebasePerformance> performanceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new VersionCheckerImpl_Factory(repositoryProvider, preferencesProvider, appVersionProvider, analyticsManagerProvider, performanceProvider, ioDispatcherProvider);
  }

  /**
   * All six parameters have distinct types, so getting the order wrong against the constructor
   * shows up as a compile error rather than as two silently swapped dependencies.
   */
  public static VersionCheckerImpl newInstance(VersionRepository repository,
      VersionPreferences preferences, AppVersionProvider appVersionProvider,
      AnalyticsManager analyticsManager, FirebasePerformance performance,
      CoroutineDispatcher ioDispatcher) {
    return new VersionCheckerImpl(repository, preferences, appVersionProvider, analyticsManager, performance, ioDispatcher);
  }
}
