/*
 * Dagger factory that builds a LocationRepositoryImpl in two stages. newInstance runs the
 * constructor with the dependency bundle. get() then pulls one value from each handler provider
 * and writes it through the static setters of LocationRepositoryImpl_MembersInjector. The
 * constructor therefore runs before any handler is assigned, and the object is returned only after
 * all four are set.
 */
package com.ixtetra.core.data.location;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds LocationRepositoryImpl from its dependency bundle, then sets the four field-injected
 * handlers. Each get() creates a new instance.
 */
public final class LocationRepositoryImpl_Factory implements Factory<LocationRepositoryImpl> {
  /**
   * Its get() runs once for each instance built; whether instances share one bundle depends on how
   * this provider is scoped.
   */
  private final Provider<LocationRepositoryDependencies> dependenciesProvider;

  private final Provider<LocationUpdateHandler> locationUpdateHandlerProvider;

  private final Provider<ProximitySettingsHandler> proximitySettingsHandlerProvider;

  private final Provider<ProximityThresholdHandler> proximityThresholdHandlerProvider;

  private final Provider<ProximitySettingsParser> proximitySettingsParserProvider;

  /**
   * Private, so instances come only from create().
   */
  private LocationRepositoryImpl_Factory(
      Provider<LocationRepositoryDependencies> dependenciesProvider,
      Provider<LocationUpdateHandler> locationUpdateHandlerProvider,
      Provider<ProximitySettingsHandler> proximitySettingsHandlerProvider,
      Provider<ProximityThresholdHandler> proximityThresholdHandlerProvider,
      Provider<ProximitySettingsParser> proximitySettingsParserProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.locationUpdateHandlerProvider = locationUpdateHandlerProvider;
    this.proximitySettingsHandlerProvider = proximitySettingsHandlerProvider;
    this.proximityThresholdHandlerProvider = proximityThresholdHandlerProvider;
    this.proximitySettingsParserProvider = proximitySettingsParserProvider;
  }

  @Override
  public LocationRepositoryImpl get() {
    LocationRepositoryImpl instance = newInstance(dependenciesProvider.get());
    // The four setters run in this order; if a handler provider throws, the partly built instance
    // is dropped and never returned.
    LocationRepositoryImpl_MembersInjector.injectLocationUpdateHandler(instance, locationUpdateHandlerProvider.get());
    LocationRepositoryImpl_MembersInjector.injectProximitySettingsHandler(instance, proximitySettingsHandlerProvider.get());
    LocationRepositoryImpl_MembersInjector.injectProximityThresholdHandler(instance, proximityThresholdHandlerProvider.get());
    LocationRepositoryImpl_MembersInjector.injectProximitySettingsParser(instance, proximitySettingsParserProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is pulled from them until get() is called.
   */
  public static LocationRepositoryImpl_Factory create(
      Provider<LocationRepositoryDependencies> dependenciesProvider,
      Provider<LocationUpdateHandler> locationUpdateHandlerProvider,
      Provider<ProximitySettingsHandler> proximitySettingsHandlerProvider,
      Provider<ProximityThresholdHandler> proximityThresholdHandlerProvider,
      Provider<ProximitySettingsParser> proximitySettingsParserProvider) {
    return new LocationRepositoryImpl_Factory(dependenciesProvider, locationUpdateHandlerProvider, proximitySettingsHandlerProvider, proximityThresholdHandlerProvider, proximitySettingsParserProvider);
  }

  /**
   * Constructs only; the handler fields stay unset until the members injector runs.
   */
  public static LocationRepositoryImpl newInstance(LocationRepositoryDependencies dependencies) {
    return new LocationRepositoryImpl(dependencies);
  }
}
