/*
 * Sets the four handler fields of an existing LocationRepositoryImpl from four providers.
 * injectMembers pulls one value from each provider and passes it to the static setter for that
 * field. LocationRepositoryImpl_Factory calls the same static setters with values it pulls itself,
 * so both paths write the fields the same way. Calling injectMembers again overwrites the earlier
 * values with fresh ones from the providers.
 */
package com.ixtetra.core.data.location;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets the four handler fields of LocationRepositoryImpl. They are assigned directly, so in
 * LocationRepositoryImpl they must stay non-private lateinit vars.
 */
public final class LocationRepositoryImpl_MembersInjector implements MembersInjector<LocationRepositoryImpl> {
  /**
   * Providers are held rather than values, so each injection asks them again.
   */
  private final Provider<LocationUpdateHandler> locationUpdateHandlerProvider;

  private final Provider<ProximitySettingsHandler> proximitySettingsHandlerProvider;

  private final Provider<ProximityThresholdHandler> proximityThresholdHandlerProvider;

  private final Provider<ProximitySettingsParser> proximitySettingsParserProvider;

  /**
   * Private; instances come from create(), which returns them typed as MembersInjector.
   */
  private LocationRepositoryImpl_MembersInjector(
      Provider<LocationUpdateHandler> locationUpdateHandlerProvider,
      Provider<ProximitySettingsHandler> proximitySettingsHandlerProvider,
      Provider<ProximityThresholdHandler> proximityThresholdHandlerProvider,
      Provider<ProximitySettingsParser> proximitySettingsParserProvider) {
    this.locationUpdateHandlerProvider = locationUpdateHandlerProvider;
    this.proximitySettingsHandlerProvider = proximitySettingsHandlerProvider;
    this.proximityThresholdHandlerProvider = proximityThresholdHandlerProvider;
    this.proximitySettingsParserProvider = proximitySettingsParserProvider;
  }

  /**
   * The order is update handler, settings handler, threshold handler, then parser. If one provider
   * throws, the fields set before it keep their new values and the later ones stay as they were.
   */
  @Override
  public void injectMembers(LocationRepositoryImpl instance) {
    injectLocationUpdateHandler(instance, locationUpdateHandlerProvider.get());
    injectProximitySettingsHandler(instance, proximitySettingsHandlerProvider.get());
    injectProximityThresholdHandler(instance, proximityThresholdHandlerProvider.get());
    injectProximitySettingsParser(instance, proximitySettingsParserProvider.get());
  }

  public static MembersInjector<LocationRepositoryImpl> create(
      Provider<LocationUpdateHandler> locationUpdateHandlerProvider,
      Provider<ProximitySettingsHandler> proximitySettingsHandlerProvider,
      Provider<ProximityThresholdHandler> proximityThresholdHandlerProvider,
      Provider<ProximitySettingsParser> proximitySettingsParserProvider) {
    return new LocationRepositoryImpl_MembersInjector(locationUpdateHandlerProvider, proximitySettingsHandlerProvider, proximityThresholdHandlerProvider, proximitySettingsParserProvider);
  }

  /**
   * Writes the value straight into the field with no null or state check; the other three setters
   * work the same way.
   */
  public static void injectLocationUpdateHandler(LocationRepositoryImpl instance,
      LocationUpdateHandler locationUpdateHandler) {
    instance.locationUpdateHandler = locationUpdateHandler;
  }

  public static void injectProximitySettingsHandler(LocationRepositoryImpl instance,
      ProximitySettingsHandler proximitySettingsHandler) {
    instance.proximitySettingsHandler = proximitySettingsHandler;
  }

  public static void injectProximityThresholdHandler(LocationRepositoryImpl instance,
      ProximityThresholdHandler proximityThresholdHandler) {
    instance.proximityThresholdHandler = proximityThresholdHandler;
  }

  public static void injectProximitySettingsParser(LocationRepositoryImpl instance,
      ProximitySettingsParser proximitySettingsParser) {
    instance.proximitySettingsParser = proximitySettingsParser;
  }
}
