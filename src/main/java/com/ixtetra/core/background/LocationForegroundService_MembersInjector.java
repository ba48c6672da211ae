/*
 * Fills six fields of an existing LocationForegroundService instead of constructing one, giving it
 * two location repositories, a permission handler, a logger, a notification manager and an update
 * handler. create only stores one provider per field. injectMembers later asks each provider for a
 * value and passes it to a matching static setter, which assigns the field directly. The setters
 * reach non-private fields, so the service must live in this package, and they can also be called
 * one at a time.
 */
package com.ixtetra.core.background;

import com.ixtetra.core.data.location.LocationUpdateRepository;
import com.ixtetra.core.data.location.ProximitySettingsRepository;
import com.ixtetra.core.util.Logger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LocationForegroundService_MembersInjector implements MembersInjector<LocationForegroundService> {
  /**
   * Providers are held, not their values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<LocationUpdateRepository> locationUpdateRepositoryProvider;

  private final Provider<ProximitySettingsRepository> proximitySettingsRepositoryProvider;

  private final Provider<LocationServicePermissionHandler> permissionHandlerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<LocationServiceNotificationManager> notificationManagerProvider;

  private final Provider<LocationUpdateHandler> locationUpdateHandlerProvider;

  /**
   * Private, so create is the only way to obtain an injector.
   */
  private LocationForegroundService_MembersInjector(
      Provider<LocationUpdateRepository> locationUpdateRepositoryProvider,
      Provider<ProximitySettingsRepository> proximitySettingsRepositoryProvider,
      Provider<LocationServicePermissionHandler> permissionHandlerProvider,
      Provider<Logger> loggerProvider,
      Provider<LocationServiceNotificationManager> notificationManagerProvider,
      Provider<LocationUpdateHandler> locationUpdateHandlerProvider) {
    this.locationUpdateRepositoryProvider = locationUpdateRepositoryProvider;
    this.proximitySettingsRepositoryProvider = proximitySettingsRepositoryProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.loggerProvider = loggerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.locationUpdateHandlerProvider = locationUpdateHandlerProvider;
  }

  /**
   * Fields are set in a fixed order, one provider call each. If a provider throws partway through,
   * the fields before it stay set and the ones after it keep their old values. Calling this again
   * on the same instance overwrites every field with fresh provider results.
   */
  @Override
  public void injectMembers(LocationForegroundService instance) {
    injectLocationUpdateRepository(instance, locationUpdateRepositoryProvider.get());
    injectProximitySettingsRepository(instance, proximitySettingsRepositoryProvider.get());
    injectPermissionHandler(instance, permissionHandlerProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectLocationUpdateHandler(instance, locationUpdateHandlerProvider.get());
  }

  /**
   * Returns the MembersInjector interface rather than the concrete class, so callers depend only
   * on injectMembers.
   */
  public static MembersInjector<LocationForegroundService> create(
      Provider<LocationUpdateRepository> locationUpdateRepositoryProvider,
      Provider<ProximitySettingsRepository> proximitySettingsRepositoryProvider,
      Provider<LocationServicePermissionHandler> permissionHandlerProvider,
      Provider<Logger> loggerProvider,
      Provider<LocationServiceNotificationManager> notificationManagerProvider,
      Provider<LocationUpdateHandler> locationUpdateHandlerProvider) {
    return new LocationForegroundService_MembersInjector(locationUpdateRepositoryProvider, proximitySettingsRepositoryProvider, permissionHandlerProvider, loggerProvider, notificationManagerProvider, locationUpdateHandlerProvider);
  }

  /**
   * Each setter is a single assignment with no null check, so passing null clears that field on
   * the service.
   */
  public static void injectLocationUpdateRepository(LocationForegroundService instance,
      LocationUpdateRepository locationUpdateRepository) {
    instance.locationUpdateRepository = locationUpdateRepository;
  }

  public static void injectProximitySettingsRepository(LocationForegroundService instance,
      ProximitySettingsRepository proximitySettingsRepository) {
    instance.proximitySettingsRepository = proximitySettingsRepository;
  }

  public static void injectPermissionHandler(LocationForegroundService instance,
      LocationServicePermissionHandler permissionHandler) {
    instance.permissionHandler = permissionHandler;
  }

  public static void injectLogger(LocationForegroundService instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectNotificationManager(LocationForegroundService instance,
      LocationServiceNotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectLocationUpdateHandler(LocationForegroundService instance,
      LocationUpdateHandler locationUpdateHandler) {
    // The last field injectMembers sets, so it is still unset if any earlier provider fails.
    instance.locationUpdateHandler = locationUpdateHandler;
  }
}
