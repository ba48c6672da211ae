/*
 * Creates InviteViewModel instances for Dagger from six dependencies, among them an invite
 * repository, a friend invite handler, a logger, an I/O dispatcher and a SavedStateHandle. create
 * stores one provider for each. get reads all six on every call and passes them to newInstance,
 * which runs the constructor. Nothing is cached, so each get call returns a new view model.
 */
package com.ixtetra.feature.friends;

import androidx.lifecycle.SavedStateHandle;

import com.ixtetra.core.analytics.AnalyticsManager;
import com.ixtetra.core.data.friends.FriendInviteHandler;
import com.ixtetra.core.data.invite.InviteRepository;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class InviteViewModel_Factory implements Factory<InviteViewModel> {
  private final Provider<InviteRepository> inviteRepositoryProvider;

  private final Provider<FriendInviteHandler> friendInviteHandlerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * The SavedStateHandle provider is read on every get and never at create time, so each new view
   * model receives whatever handle the binding supplies at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private InviteViewModel_Factory(Provider<InviteRepository> inviteRepositoryProvider,
      Provider<FriendInviteHandler> friendInviteHandlerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.inviteRepositoryProvider = inviteRepositoryProvider;
    this.friendInviteHandlerProvider = friendInviteHandlerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.loggerProvider = loggerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public InviteViewModel get() {
    // Each call takes one value from every provider in constructor order; if any provider throws,
    // no view model is built.
    return newInstance(inviteRepositoryProvider.get(), friendInviteHandlerProvider.get(), analyticsManagerProvider.get(), loggerProvider.get(), ioDispatcherProvider.get(), savedStateHandleProvider.get());
  }

  public static InviteViewModel_Factory create(
      Provider<InviteRepository> inviteRepositoryProvider,
      Provider<FriendInviteHandler> friendInviteHandlerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new InviteViewModel_Factory(inviteRepositoryProvider, friendInviteHandlerProvider, analyticsManagerProvider, loggerProvider, ioDispatcherProvider, savedStateHandleProvider);
  }

  /**
   * Direct construction when all six dependencies, including a SavedStateHandle, are already
   * available.
   */
  public static InviteViewModel newInstance(InviteRepository inviteRepository,
      FriendInviteHandler friendInviteHandler, AnalyticsManager analyticsManager, Logger logger,
      CoroutineDispatcher ioDispatcher, SavedStateHandle savedStateHandle) {
    return new InviteViewModel(inviteRepository, friendInviteHandler, analyticsManager, logger, ioDispatcher, savedStateHandle);
  }
}
