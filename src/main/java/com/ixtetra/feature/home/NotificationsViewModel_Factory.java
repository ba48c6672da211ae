/*
 * Creates a NotificationsViewModel from a single NotificationsViewModelData dependency. create()
 * wraps the provider, and get() resolves it on each call and passes it to newInstance(), which
 * calls the constructor. Nothing is cached, so each get() returns a new view model.
 */
package com.ixtetra.feature.home;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  private final Provider<NotificationsViewModelData> dataProvider;

  private NotificationsViewModel_Factory(Provider<NotificationsViewModelData> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public NotificationsViewModel get() {
    // A null provider throws a NullPointerException here.
    return newInstance(dataProvider.get());
  }

  public static NotificationsViewModel_Factory create(
      Provider<NotificationsViewModelData> dataProvider) {
    return new NotificationsViewModel_Factory(dataProvider);
  }

  public static NotificationsViewModel newInstance(NotificationsViewModelData data) {
    return new NotificationsViewModel(data);
  }
}
