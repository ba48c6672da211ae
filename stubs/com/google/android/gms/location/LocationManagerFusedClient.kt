// Stands in for the fused location provider of Google Play services (not on these machines): the fix
// comes from Android's LocationManager, picking the provider the request's priority asks for; without
// a location permission each call throws SecurityException as the fused provider does.
package com.google.android.gms.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.location.LocationListenerCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.location.LocationRequestCompat
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

internal class LocationManagerFusedClient(context: Context) : FusedLocationProviderClient {
    private val context = context.applicationContext
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = HashMap<LocationCallback, LocationListenerCompat>()

    override fun getLastLocation(): Task<Location> {
        checkPermission()
        val latest = locationManager.getProviders(true)
            .filter { it != LocationManager.GPS_PROVIDER || hasFine() }
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.elapsedRealtimeNanos }
        return Tasks.forResult(latest)
    }

    /** A recent fix, or the next one the provider reports; null when location is off, as fused gives. */
    override fun getCurrentLocation(priority: Int, cancellationToken: CancellationToken?): Task<Location> {
        checkPermission()
        val provider = provider(priority) ?: return Tasks.forResult(null)
        val result = TaskCompletionSource<Location>()
        val signal = CancellationSignal()
        cancellationToken?.onCanceledRequested { signal.cancel() }
        LocationManagerCompat.getCurrentLocation(locationManager, provider, signal, Runnable::run) { location ->
            result.trySetResult(location)
        }
        return result.task
    }

    override fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
        checkPermission()
        val provider = provider(request.priority) ?: return Tasks.forResult(null)
        // Each result holds one fix and onLocationAvailability is never called, while the fused
        // provider also reports availability changes to the callback.
        val listener = LocationListenerCompat { location -> callback.onLocationResult(LocationResult.create(listOf(location))) }
        synchronized(listeners) { listeners.put(callback, listener) }?.let { LocationManagerCompat.removeUpdates(locationManager, it) }
        // Only the interval and minimum distance carry over; the fused provider also honours the
        // request's maxUpdates, duration and minimum update interval.
        val compatRequest = LocationRequestCompat.Builder(request.intervalMillis)
            .setMinUpdateDistanceMeters(request.minUpdateDistanceMeters)
            .build()
        LocationManagerCompat.requestLocationUpdates(
            locationManager, provider, compatRequest, listener, looper ?: Looper.myLooper() ?: Looper.getMainLooper(),
        )
        return Tasks.forResult(null)
    }

    override fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        synchronized(listeners) { listeners.remove(callback) }?.let { LocationManagerCompat.removeUpdates(locationManager, it) }
        return Tasks.forResult(null)
    }

    /**
     * One platform provider answers, where the fused provider blends sources; balanced and
     * low-power priorities both try network before GPS.
     */
    private fun provider(priority: Int): String? {
        val preferred = when (priority) {
            Priority.PRIORITY_HIGH_ACCURACY -> listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            Priority.PRIORITY_PASSIVE -> listOf(LocationManager.PASSIVE_PROVIDER)
            else -> listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
        }
        val enabled = locationManager.getProviders(true)
        return preferred.firstOrNull { it in enabled && (it != LocationManager.GPS_PROVIDER || hasFine()) }
    }

    private fun hasFine(): Boolean = granted(Manifest.permission.ACCESS_FINE_LOCATION)

    private fun granted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    private fun checkPermission() {
        if (!hasFine() && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            throw SecurityException(
                "Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission to perform any location operations.",
            )
        }
    }
}
