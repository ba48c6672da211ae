// Shadows play-services-location's LocationServices (served, but its host, Google Play services, is
// missing here): the fused location provider answers from Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
  private LocationServices() {}

  public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
    return new LocationManagerFusedClient(context);
  }
}
