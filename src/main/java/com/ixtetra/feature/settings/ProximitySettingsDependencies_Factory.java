/*
 * Builds ProximitySettingsDependencies by taking one instance each of five repositories, a Logger
 * and a CoroutineDispatcher from Dagger providers and passing them, in that order, to its
 * constructor. The constructor is private, so create() is the only way to get a factory, and it
 * only stores the seven providers. Each get() queries every provider again and builds a new
 * ProximitySettingsDependencies. Whether the bundled objects are shared between calls depends on
 * how each provider is bound, not on this class. newInstance() does the same construction for
 * callers that already hold the objects.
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

import kotlinx.coroutines.CoroutineDispatcher;

public final class ProximitySettingsDependencies_Factory implements Factory<ProximitySettingsDependencies> {
  private final Provider<LocationUpdateRepository> locationUpdateRepositoryProvider;

  private final Provider<ProximitySettingsRepository> proximitySettingsRepositoryProvider;

  private final Provider<ProximityThresholdRepository> proximityThresholdRepositoryProvider;

  private final Provider<LocationUtilityRepository> locationUtilityRepositoryProvider;

  private final Provider<FriendQueryRepository> friendQueryRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Supplies the last constructor argument; the factory passes on whatever dispatcher this
   * provider returns, whatever its name suggests.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Providers are stored without checks, so a null provider fails with a NullPointerException only
   * when get() calls it.
   */
  private ProximitySettingsDependencies_Factory(
      Provider<LocationUpdateRepository> locationUpdateRepositoryProvider,
      Provider<ProximitySettingsRepository> proximitySettingsRepositoryProvider,
      Provider<ProximityThresholdRepository> proximityThresholdRepositoryProvider,
      Provider<LocationUtilityRepository> locationUtilityRepositoryProvider,
      Provider<FriendQueryRepository> friendQueryRepositoryProvider,
      Provider<Logger> loggerProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.locationUpdateRepositoryProvider = locationUpdateRepositoryProvider;
    this.proximitySettingsRepositoryProvider = proximitySettingsRepositoryProvider;
    this.proximityThresholdRepositoryProvider = proximityThresholdRepositoryProvider;
    this.locationUtilityRepositoryProvider = locationUtilityRepositoryProvider;
    this.friendQueryRepositoryProvider = friendQueryRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ProximitySettingsDependencies get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order.
    // If one throws, the later providers are not queried and no instance is built.
    return newInstance(locationUpdateRepositoryProvider.get(), proximitySettingsRepositoryProvider.get(), proximityThresholdRepositoryProvider.get(), locationUtilityRepositoryProvider.get(), friendQueryRepositoryProvider.get(), loggerProvider.get(), ioDispatcherProvider.get());
  }

  public static ProximitySettingsDependencies_Factory create(
      Provider<LocationUpdateRepository> locationUpdateRepositoryProvider,
      Provider<ProximitySettingsRepository> proximitySettingsRepositoryProvider,
      Provider<ProximityThresholdRepository> proximityThresholdRepositoryProvider,
      Provider<LocationUtilityRepository> locationUtilityRepositoryProvider,
      Provider<FriendQueryRepository> friendQueryRepositoryProvider,
      Provider<Logger> loggerProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ProximitySettingsDependencies_Factory(locationUpdateRepositoryProvider, proximitySettingsRepositoryProvider, proximityThresholdRepositoryProvider, locationUtilityRepositoryProvider, friendQueryRepositoryProvider, loggerProvider, ioDispatcherProvider);
  }

  /**
   * Passes the arguments straight through in the order the ProximitySettingsDependencies
   * constructor declares them.
   */
  public static ProximitySettingsDependencies newInstance(
      LocationUpdateRepository locationUpdateRepository,
      ProximitySettingsRepository proximitySettingsRepository,
      ProximityThresholdRepository proximityThresholdRepository,
      LocationUtilityRepository locationUtilityRepository,
      FriendQueryRepository friendQueryRepository, Logger logger,
      CoroutineDispatcher ioDispatcher) {
    return new ProximitySettingsDependencies(locationUpdateRepository, proximitySettingsRepository, proximityThresholdRepository, locationUtilityRepository, friendQueryRepository, logger, ioDispatcher);
  }
}
