/*
 * Builds a LocationServices object from the location repositories bundle, the update manager and
 * the permission manager. create() keeps three providers, and each get() resolves them left to
 * right and passes them to newInstance(), which calls the constructor. Resolving the bundle pulls
 * in the whole repository chain (update, proximity and utility repositories), so it is the
 * heaviest of the three lookups. This class keeps no LocationServices, so any sharing depends on
 * the bindings behind the providers.
 */
package com.ixtetra.app.core.di;

import com.ixtetra.core.background.LocationUpdateManager;
import com.ixtetra.core.permission.LocationPermissionManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationServices_Factory implements Factory<LocationServices> {
  /**
   * Supplies the repositories bundle, which LocationRepositories_Factory may build when this
   * provider is asked.
   */
  private final Provider<LocationRepositories> repositoriesProvider;

  private final Provider<LocationUpdateManager> locationUpdateManagerProvider;

  private final Provider<LocationPermissionManager> locationPermissionManagerProvider;

  private LocationServices_Factory(Provider<LocationRepositories> repositoriesProvider,
      Provider<LocationUpdateManager> locationUpdateManagerProvider,
      Provider<LocationPermissionManager> locationPermissionManagerProvider) {
    this.repositoriesProvider = repositoriesProvider;
    this.locationUpdateManagerProvider = locationUpdateManagerProvider;
    this.locationPermissionManagerProvider = locationPermissionManagerProvider;
  }

  @Override
  public LocationServices get() {
    // The bundle is resolved first, so a failure building any repository in it stops this call
    // before either manager provider is asked.
    return newInstance(repositoriesProvider.get(), locationUpdateManagerProvider.get(), locationPermissionManagerProvider.get());
  }

  public static LocationServices_Factory create(
      Provider<LocationRepositories> repositoriesProvider,
      Provider<LocationUpdateManager> locationUpdateManagerProvider,
      Provider<LocationPermissionManager> locationPermissionManagerProvider) {
    return new LocationServices_Factory(repositoriesProvider, locationUpdateManagerProvider, locationPermissionManagerProvider);
  }

  public static LocationServices newInstance(LocationRepositories repositories,
      LocationUpdateManager locationUpdateManager,
      LocationPermissionManager locationPermissionManager) {
    // Static, so a caller already holding all three parts can build the services directly.
    return new LocationServices(repositories, locationUpdateManager, locationPermissionManager);
  }
}
