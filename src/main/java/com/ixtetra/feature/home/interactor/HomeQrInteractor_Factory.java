/*
 * Supplies HomeQrInteractor instances built from an InviteRepository, a QrGenerator, a
 * HomePerformanceMetrics and a Logger. create stores the four providers. get reads each once per
 * call, in declaration order, and passes the values to newInstance, which builds a new interactor
 * every time. InviteDataHandler and InviteInteractor take the same repository and QR generator
 * types, so if those providers hand out a shared instance, all three receive it.
 */
package com.ixtetra.feature.home.interactor;

import com.ixtetra.core.data.invite.InviteRepository;
import com.ixtetra.core.util.Logger;
import com.ixtetra.feature.home.analytics.HomePerformanceMetrics;
import com.ixtetra.feature.home.data.QrGenerator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeQrInteractor_Factory implements Factory<HomeQrInteractor> {
  private final Provider<InviteRepository> inviteRepositoryProvider;

  /**
   * Typed on the interface; which QrGenerator implementation arrives depends on the binding that
   * feeds this provider.
   */
  private final Provider<QrGenerator> qrGeneratorProvider;

  private final Provider<HomePerformanceMetrics> homePerformanceMetricsProvider;

  private final Provider<Logger> loggerProvider;

  private HomeQrInteractor_Factory(Provider<InviteRepository> inviteRepositoryProvider,
      Provider<QrGenerator> qrGeneratorProvider,
      Provider<HomePerformanceMetrics> homePerformanceMetricsProvider,
      Provider<Logger> loggerProvider) {
    this.inviteRepositoryProvider = inviteRepositoryProvider;
    this.qrGeneratorProvider = qrGeneratorProvider;
    this.homePerformanceMetricsProvider = homePerformanceMetricsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HomeQrInteractor get() {
    return newInstance(inviteRepositoryProvider.get(), qrGeneratorProvider.get(), homePerformanceMetricsProvider.get(), loggerProvider.get());
  }

  public static HomeQrInteractor_Factory create(
      Provider<InviteRepository> inviteRepositoryProvider,
      Provider<QrGenerator> qrGeneratorProvider,
      Provider<HomePerformanceMetrics> homePerformanceMetricsProvider,
      Provider<Logger> loggerProvider) {
    return new HomeQrInteractor_Factory(inviteRepositoryProvider, qrGeneratorProvider, homePerformanceMetricsProvider, loggerProvider);
  }

  /**
   * The static path used by get; it takes dependencies that are already resolved.
   */
  public static HomeQrInteractor newInstance(InviteRepository inviteRepository,
      QrGenerator qrGenerator, HomePerformanceMetrics homePerformanceMetrics, Logger logger) {
    return new HomeQrInteractor(inviteRepository, qrGenerator, homePerformanceMetrics, logger);
  }
}
