/*
 * Dagger factory for InviteRepositoryDeps, a bundle of six collaborators: an Android Context, a
 * KeyValueStore, a FriendInvitationRepository, an InviteApi, a Logger and a Clock. create stores
 * one Provider per collaborator. Each get call resolves all six providers and hands the values to
 * newInstance, which passes them to the constructor in the same order.
 * InviteRepositoryImpl_Factory takes a Provider of this bundle, so the repository receives all its
 * collaborators through this single object.
 */
package com.ixtetra.datainvite;

import android.content.Context;

import com.ixtetra.core.Clock;
import com.ixtetra.core.data.KeyValueStore;
import com.ixtetra.core.data.friends.FriendInvitationRepository;
import com.ixtetra.core.network.InviteApi;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InviteRepositoryDeps_Factory implements Factory<InviteRepositoryDeps> {
  private final Provider<Context> contextProvider;

  private final Provider<KeyValueStore> keyValueStoreProvider;

  private final Provider<FriendInvitationRepository> friendInvitationRepositoryProvider;

  private final Provider<InviteApi> inviteApiProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Clock> clockProvider;

  private InviteRepositoryDeps_Factory(Provider<Context> contextProvider,
      Provider<KeyValueStore> keyValueStoreProvider,
      Provider<FriendInvitationRepository> friendInvitationRepositoryProvider,
      Provider<InviteApi> inviteApiProvider, Provider<Logger> loggerProvider,
      Provider<Clock> clockProvider) {
    this.contextProvider = contextProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.friendInvitationRepositoryProvider = friendInvitationRepositoryProvider;
    this.inviteApiProvider = inviteApiProvider;
    this.loggerProvider = loggerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public InviteRepositoryDeps get() {
    // All six providers are queried on every call, left to right, and a new InviteRepositoryDeps
    // is built each time. Whether the objects inside are shared depends on each provider's own
    // scope.
    return newInstance(contextProvider.get(), keyValueStoreProvider.get(), friendInvitationRepositoryProvider.get(), inviteApiProvider.get(), loggerProvider.get(), clockProvider.get());
  }

  public static InviteRepositoryDeps_Factory create(Provider<Context> contextProvider,
      Provider<KeyValueStore> keyValueStoreProvider,
      Provider<FriendInvitationRepository> friendInvitationRepositoryProvider,
      Provider<InviteApi> inviteApiProvider, Provider<Logger> loggerProvider,
      Provider<Clock> clockProvider) {
    return new InviteRepositoryDeps_Factory(contextProvider, keyValueStoreProvider, friendInvitationRepositoryProvider, inviteApiProvider, loggerProvider, clockProvider);
  }

  /**
   * Parameter order mirrors the constructor. Adding a dependency means updating the fields, the
   * private constructor, create, get and this method together.
   */
  public static InviteRepositoryDeps newInstance(Context context, KeyValueStore keyValueStore,
      FriendInvitationRepository friendInvitationRepository, InviteApi inviteApi, Logger logger,
      Clock clock) {
    return new InviteRepositoryDeps(context, keyValueStore, friendInvitationRepository, inviteApi, logger, clock);
  }
}
