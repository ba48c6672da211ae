// Shadows play-services-location's FusedLocationProviderClient (served, but its host, Google Play
// services, is missing here): only the members the app calls, answered by LocationManagerFusedClient.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Looper;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

public interface FusedLocationProviderClient {
  Task<Location> getLastLocation();

  Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken);

  Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper);

  Task<Void> removeLocationUpdates(LocationCallback callback);
}
