/*
 * Supplies InviteInteractor instances built from five collaborators: an InviteRepository, a
 * QrGenerator, the feature HomeAnalytics, a HomePerformanceMetrics and a Logger. create stores the
 * five providers. get reads each once per call, in declaration order, and passes the values to
 * newInstance, which always calls the InviteInteractor constructor. It draws on the same
 * repository and generator types as InviteDataHandler, plus analytics and performance metrics, so
 * a change to those bindings reaches both.
 */
package com.ixtetra.feature.home.interactor;

import com.ixtetra.core.data.invite.InviteRepository;
import com.ixtetra.core.util.Logger;
import com.ixtetra.feature.home.analytics.HomeAnalytics;
import com.ixtetra.feature.home.analytics.HomePerformanceMetrics;
import com.ixtetra.feature.home.data.QrGenerator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InviteInteractor_Factory implements Factory<InviteInteractor> {
  private final Provider<InviteRepository> inviteRepositoryProvider;

  private final Provider<QrGenerator> qrGeneratorProvider;

  /**
   * This is the feature-package HomeAnalytics, the one HomeAnalytics_Factory builds from the core
   * analytics classes, not the core type of the same name.
   */
  private final Provider<HomeAnalytics> homeAnalyticsProvider;

  private final Provider<HomePerformanceMetrics> homePerformanceMetricsProvider;

  private final Provider<Logger> loggerProvider;

  private InviteInteractor_Factory(Provider<InviteRepository> inviteRepositoryProvider,
      Provider<QrGenerator> qrGeneratorProvider, Provider<HomeAnalytics> homeAnalyticsProvider,
      Provider<HomePerformanceMetrics> homePerformanceMetricsProvider,
      Provider<Logger> loggerProvider) {
    this.inviteRepositoryProvider = inviteRepositoryProvider;
    this.qrGeneratorProvider = qrGeneratorProvider;
    this.homeAnalyticsProvider = homeAnalyticsProvider;
    this.homePerformanceMetricsProvider = homePerformanceMetricsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public InviteInteractor get() {
    // Five provider calls happen per get; if any provider throws, construction stops before
    // newInstance runs.
    return newInstance(inviteRepositoryProvider.get(), qrGeneratorProvider.get(), homeAnalyticsProvider.get(), homePerformanceMetricsProvider.get(), loggerProvider.get());
  }

  public static InviteInteractor_Factory create(
      Provider<InviteRepository> inviteRepositoryProvider,
      Provider<QrGenerator> qrGeneratorProvider, Provider<HomeAnalytics> homeAnalyticsProvider,
      Provider<HomePerformanceMetrics> homePerformanceMetricsProvider,
      Provider<Logger> loggerProvider) {
    return new InviteInteractor_Factory(inviteRepositoryProvider, qrGeneratorProvider, homeAnalyticsProvider, homePerformanceMetricsProvider, loggerProvider);
  }

  public static InviteInteractor newInstance(InviteRepository inviteRepository,
      QrGenerator qrGenerator, HomeAnalytics homeAnalytics,
      HomePerformanceMetrics homePerformanceMetrics, Logger logger) {
    return new InviteInteractor(inviteRepository, qrGenerator, homeAnalytics, homePerformanceMetrics, logger);
  }
}
