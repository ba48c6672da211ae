/*
 * Supplies InviteDataHandler instances from an InviteRepository, a QrGenerator and a Logger. Each
 * get call reads the three providers in that order and returns a newly built handler from
 * newInstance. The factory stores only providers.
 */
package com.ixtetra.feature.home.interactor;

import com.ixtetra.core.data.invite.InviteRepository;
import com.ixtetra.core.util.Logger;
import com.ixtetra.feature.home.data.QrGenerator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InviteDataHandler_Factory implements Factory<InviteDataHandler> {
  private final Provider<InviteRepository> inviteRepositoryProvider;

  private final Provider<QrGenerator> qrGeneratorProvider;

  private final Provider<Logger> loggerProvider;

  private InviteDataHandler_Factory(Provider<InviteRepository> inviteRepositoryProvider,
      Provider<QrGenerator> qrGeneratorProvider, Provider<Logger> loggerProvider) {
    this.inviteRepositoryProvider = inviteRepositoryProvider;
    this.qrGeneratorProvider = qrGeneratorProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public InviteDataHandler get() {
    // Each get triggers one get on every provider, so the cost of resolving the repository and the
    // generator is paid each time a handler is built.
    return newInstance(inviteRepositoryProvider.get(), qrGeneratorProvider.get(), loggerProvider.get());
  }

  public static InviteDataHandler_Factory create(
      Provider<InviteRepository> inviteRepositoryProvider, Provider<QrGenerator> qrGeneratorProvider,
      Provider<Logger> loggerProvider) {
    return new InviteDataHandler_Factory(inviteRepositoryProvider, qrGeneratorProvider, loggerProvider);
  }

  /**
   * The static construction path; its arguments follow the handler constructor's parameter order.
   */
  public static InviteDataHandler newInstance(InviteRepository inviteRepository,
      QrGenerator qrGenerator, Logger logger) {
    return new InviteDataHandler(inviteRepository, qrGenerator, logger);
  }
}
