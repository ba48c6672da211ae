/*
 * Builds ProximityInteractor instances for the Dagger graph from six providers: proximity
 * settings, proximity thresholds, location utilities, location updates, friend queries and a
 * logger. create only stores the providers, and no dependency is resolved until get is called. get
 * then resolves all six in constructor order and passes them to newInstance, which calls the
 * constructor directly. Because resolution happens on every get, whether the repositories are
 * shared between interactors is decided by their own bindings.
 */
package com.ixtetra.feature.settings;

import com.ixtetra.core.data.friends.FriendQueryRepository;
import com.ixtetra.core.data.location.LocationUpdateRepository;
import com.ixtetra.core.data.location.LocationUtilityRepository;
import com.ixtetra.core.data.location.ProximitySettingsRepository;
import com.ixtetra.core.data.location.ProximityThresholdRepository;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProximityInteractor_Factory implements Factory<ProximityInteractor> {
  /**
   * The settings and threshold repositories are separate providers, so each can be bound and
   * scoped independently.
   */
  private final Provider<ProximitySettingsRepository> proximitySettingsRepositoryProvider;

  private final Provider<ProximityThresholdRepository> proximityThresholdRepositoryProvider;

  /**
   * The two location repositories are distinct types, one for utilities and one for updates, and
   * are resolved separately.
   */
  private final Provider<LocationUtilityRepository> locationUtilityRepositoryProvider;

  private final Provider<LocationUpdateRepository> locationUpdateRepositoryProvider;

  /**
   * The friend query repository is the only dependency here outside the location package.
   */
  private final Provider<FriendQueryRepository> friendQueryRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  private ProximityInteractor_Factory(
      Provider<ProximitySettingsRepository> proximitySettingsRepositoryProvider,
      Provider<ProximityThresholdRepository> proximityThresholdRepositoryProvider,
      Provider<LocationUtilityRepository> locationUtilityRepositoryProvider,
      Provider<LocationUpdateRepository> locationUpdateRepositoryProvider,
      Provider<FriendQueryRepository> friendQueryRepositoryProvider,
      Provider<Logger> loggerProvider) {
    this.proximitySettingsRepositoryProvider = proximitySettingsRepositoryProvider;
    this.proximityThresholdRepositoryProvider = proximityThresholdRepositoryProvider;
    this.locationUtilityRepositoryProvider = locationUtilityRepositoryProvider;
    this.locationUpdateRepositoryProvider = locationUpdateRepositoryProvider;
    this.friendQueryRepositoryProvider = friendQueryRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ProximityInteractor get() {
    // The arguments are listed in the same order as newInstance's parameters. All six types
    // differ, so any misordering is caught at compile time rather than wiring the wrong
    // repository.
    return newInstance(proximitySettingsRepositoryProvider.get(), proximityThresholdRepositoryProvider.get(), locationUtilityRepositoryProvider.get(), locationUpdateRepositoryProvider.get(), friendQueryRepositoryProvider.get(), loggerProvider.get());
  }

  /**
   * Entry point used by the component. It accepts the providers unresolved, so building the
   * factory costs nothing until an interactor is requested.
   */
  public static ProximityInteractor_Factory create(
      Provider<ProximitySettingsRepository> proximitySettingsRepositoryProvider,
      Provider<ProximityThresholdRepository> proximityThresholdRepositoryProvider,
      Provider<LocationUtilityRepository> locationUtilityRepositoryProvider,
      Provider<LocationUpdateRepository> locationUpdateRepositoryProvider,
      Provider<FriendQueryRepository> friendQueryRepositoryProvider,
      Provider<Logger> loggerProvider) {
    return new ProximityInteractor_Factory(proximitySettingsRepositoryProvider, proximityThresholdRepositoryProvider, locationUtilityRepositoryProvider, locationUpdateRepositoryProvider, friendQueryRepositoryProvider, loggerProvider);
  }

  /**
   * Bypasses providers entirely, which lets callers such as tests build an interactor from
   * concrete repositories and a logger.
   */
  public static ProximityInteractor newInstance(
      ProximitySettingsRepository proximitySettingsRepository,
      ProximityThresholdRepository proximityThresholdRepository,
      LocationUtilityRepository locationUtilityRepository,
      LocationUpdateRepository locationUpdateRepository,
      FriendQueryRepository friendQueryRepository, Logger logger) {
    return new ProximityInteractor(proximitySettingsRepository, proximityThresholdRepository, locationUtilityRepository, locationUpdateRepository, friendQueryRepository, logger);
  }
}
