/*
 * Builds ConnectionViewModel instances from four providers, one of them a SavedStateHandle.
 * create() stores the providers, and each get() call draws a value from every provider and hands
 * them to newInstance(), which calls the constructor. Callers that hold the dependencies can call
 * newInstance() directly and skip the providers.
 */
package com.ixtetra.feature.friends.connection;

import androidx.lifecycle.SavedStateHandle;

import com.ixtetra.core.data.friends.FriendInviteHandler;
import com.ixtetra.core.data.friends.FriendQueryRepository;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectionViewModel_Factory implements Factory<ConnectionViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FriendQueryRepository> friendQueryRepositoryProvider;

  private final Provider<FriendInviteHandler> friendInviteHandlerProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Private so that construction goes through create(); the providers are stored here and not
   * queried until get().
   */
  private ConnectionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FriendQueryRepository> friendQueryRepositoryProvider,
      Provider<FriendInviteHandler> friendInviteHandlerProvider, Provider<Logger> loggerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.friendQueryRepositoryProvider = friendQueryRepositoryProvider;
    this.friendInviteHandlerProvider = friendInviteHandlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ConnectionViewModel get() {
    // Every call queries all four providers again, in constructor-argument order, so the
    // SavedStateHandle and the other values are whatever the providers yield at that moment.
    return newInstance(savedStateHandleProvider.get(), friendQueryRepositoryProvider.get(), friendInviteHandlerProvider.get(), loggerProvider.get());
  }

  public static ConnectionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FriendQueryRepository> friendQueryRepositoryProvider,
      Provider<FriendInviteHandler> friendInviteHandlerProvider, Provider<Logger> loggerProvider) {
    return new ConnectionViewModel_Factory(savedStateHandleProvider, friendQueryRepositoryProvider, friendInviteHandlerProvider, loggerProvider);
  }

  /**
   * The argument order follows the ConnectionViewModel constructor, and get() depends on that
   * order.
   */
  public static ConnectionViewModel newInstance(SavedStateHandle savedStateHandle,
      FriendQueryRepository friendQueryRepository, FriendInviteHandler friendInviteHandler,
      Logger logger) {
    return new ConnectionViewModel(savedStateHandle, friendQueryRepository, friendInviteHandler, logger);
  }
}
