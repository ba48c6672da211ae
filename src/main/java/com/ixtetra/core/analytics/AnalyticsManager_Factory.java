/*
 * Assembles AnalyticsManager from five dependencies: Analytics, IxtetraDataStore, Logger,
 * AnalyticsOperationExecutor and AnalyticsConsentManager. The last two come from the sibling
 * factories in this package, so resolving a manager may in turn build an executor and a consent
 * manager. Providers are stored by create() and resolved together on each get().
 */
package com.ixtetra.core.analytics;

import com.ixtetra.core.data.IxtetraDataStore;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<IxtetraDataStore> dataStoreProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Supplies the executor, itself built from a Logger by AnalyticsOperationExecutor_Factory.
   */
  private final Provider<AnalyticsOperationExecutor> operationExecutorProvider;

  /**
   * Supplies the consent manager, which needs Analytics and Logger, so Analytics may be resolved
   * twice per manager.
   */
  private final Provider<AnalyticsConsentManager> consentManagerProvider;

  private AnalyticsManager_Factory(Provider<Analytics> analyticsProvider,
      Provider<IxtetraDataStore> dataStoreProvider, Provider<Logger> loggerProvider,
      Provider<AnalyticsOperationExecutor> operationExecutorProvider,
      Provider<AnalyticsConsentManager> consentManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.loggerProvider = loggerProvider;
    this.operationExecutorProvider = operationExecutorProvider;
    this.consentManagerProvider = consentManagerProvider;
  }

  @Override
  public AnalyticsManager get() {
    // All five providers are called in parameter order on every invocation, so each call yields a
    // new manager.
    return newInstance(analyticsProvider.get(), dataStoreProvider.get(), loggerProvider.get(), operationExecutorProvider.get(), consentManagerProvider.get());
  }

  public static AnalyticsManager_Factory create(Provider<Analytics> analyticsProvider,
      Provider<IxtetraDataStore> dataStoreProvider, Provider<Logger> loggerProvider,
      Provider<AnalyticsOperationExecutor> operationExecutorProvider,
      Provider<AnalyticsConsentManager> consentManagerProvider) {
    return new AnalyticsManager_Factory(analyticsProvider, dataStoreProvider, loggerProvider, operationExecutorProvider, consentManagerProvider);
  }

  /**
   * The parameter order must match the AnalyticsManager constructor exactly.
   */
  public static AnalyticsManager newInstance(Analytics analytics, IxtetraDataStore dataStore,
      Logger logger, AnalyticsOperationExecutor operationExecutor,
      AnalyticsConsentManager consentManager) {
    return new AnalyticsManager(analytics, dataStore, logger, operationExecutor, consentManager);
  }
}
