/*
 * Declares the single hook a Dagger component uses to inject a LocationForegroundService.
 */
package com.ixtetra.core.background;

public interface LocationForegroundService_GeneratedInjector {
  void injectLocationForegroundService(LocationForegroundService locationForegroundService);
}
