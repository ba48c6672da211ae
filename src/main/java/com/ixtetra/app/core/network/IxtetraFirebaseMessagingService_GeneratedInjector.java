/*
 * Declares the one hook a component implements to fill an existing
 * IxtetraFirebaseMessagingService's injected fields.
 */
package com.ixtetra.app.core.network;

public interface IxtetraFirebaseMessagingService_GeneratedInjector {
  void injectIxtetraFirebaseMessagingService(IxtetraFirebaseMessagingService ixtetraFirebaseMessagingService);
}
