/*
 * Gathers six friends handlers into one FriendsHandlerDependencies object: the profile listener,
 * the management, search-and-status, invite, blocked-friends and profile handlers. Each has its
 * own factory type shown alongside, but which provider feeds each slot is decided where create is
 * called. get resolves all six providers in declaration order and passes the results to
 * newInstance. The resulting bundle is then an input to FriendsRepositoryDependencies.
 */
package com.ixtetra.core.data.friends;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FriendsHandlerDependencies_Factory implements Factory<FriendsHandlerDependencies> {
  /**
   * The six provider fields follow the same order as the constructor parameters, the get call and
   * the newInstance parameters. Adding a handler means updating all four places in step.
   */
  private final Provider<FriendProfileListener> friendProfileListenerProvider;

  private final Provider<FriendManagementHandler> friendManagementHandlerProvider;

  private final Provider<FriendSearchAndStatusHandler> friendSearchAndStatusHandlerProvider;

  private final Provider<FriendInviteHandler> friendInviteHandlerProvider;

  private final Provider<BlockedFriendsHandler> blockedFriendsHandlerProvider;

  private final Provider<FriendProfileHandler> friendProfileHandlerProvider;

  private FriendsHandlerDependencies_Factory(
      Provider<FriendProfileListener> friendProfileListenerProvider,
      Provider<FriendManagementHandler> friendManagementHandlerProvider,
      Provider<FriendSearchAndStatusHandler> friendSearchAndStatusHandlerProvider,
      Provider<FriendInviteHandler> friendInviteHandlerProvider,
      Provider<BlockedFriendsHandler> blockedFriendsHandlerProvider,
      Provider<FriendProfileHandler> friendProfileHandlerProvider) {
    this.friendProfileListenerProvider = friendProfileListenerProvider;
    this.friendManagementHandlerProvider = friendManagementHandlerProvider;
    this.friendSearchAndStatusHandlerProvider = friendSearchAndStatusHandlerProvider;
    this.friendInviteHandlerProvider = friendInviteHandlerProvider;
    this.blockedFriendsHandlerProvider = blockedFriendsHandlerProvider;
    this.friendProfileHandlerProvider = friendProfileHandlerProvider;
  }

  @Override
  public FriendsHandlerDependencies get() {
    // Every call resolves all six providers, even if a caller needs only one handler. Resolving
    // the search-and-status handler may in turn resolve a FriendSearchHandler, depending on how
    // that provider is bound.
    return newInstance(friendProfileListenerProvider.get(), friendManagementHandlerProvider.get(), friendSearchAndStatusHandlerProvider.get(), friendInviteHandlerProvider.get(), blockedFriendsHandlerProvider.get(), friendProfileHandlerProvider.get());
  }

  public static FriendsHandlerDependencies_Factory create(
      Provider<FriendProfileListener> friendProfileListenerProvider,
      Provider<FriendManagementHandler> friendManagementHandlerProvider,
      Provider<FriendSearchAndStatusHandler> friendSearchAndStatusHandlerProvider,
      Provider<FriendInviteHandler> friendInviteHandlerProvider,
      Provider<BlockedFriendsHandler> blockedFriendsHandlerProvider,
      Provider<FriendProfileHandler> friendProfileHandlerProvider) {
    return new FriendsHandlerDependencies_Factory(friendProfileListenerProvider, friendManagementHandlerProvider, friendSearchAndStatusHandlerProvider, friendInviteHandlerProvider, blockedFriendsHandlerProvider, friendProfileHandlerProvider);
  }

  /**
   * All six parameter types differ, so an argument cannot be passed in the wrong slot without a
   * compile error.
   */
  public static FriendsHandlerDependencies newInstance(FriendProfileListener friendProfileListener,
      FriendManagementHandler friendManagementHandler,
      FriendSearchAndStatusHandler friendSearchAndStatusHandler,
      FriendInviteHandler friendInviteHandler, BlockedFriendsHandler blockedFriendsHandler,
      FriendProfileHandler friendProfileHandler) {
    return new FriendsHandlerDependencies(friendProfileListener, friendManagementHandler, friendSearchAndStatusHandler, friendInviteHandler, blockedFriendsHandler, friendProfileHandler);
  }
}
