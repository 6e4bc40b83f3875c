/*
 * Tracks device location for a lifecycle owner: it starts fused high-accuracy updates on resume
 * when fine or coarse permission is held, and stops them on pause. The client, context and store
 * are created lazily on first use. LocationUpdateCallback writes each fix into lastLocation and
 * the store before calling callback.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.location.LocationRequest

@SuppressLint("MissingPermission")
class LocationTracker(
    permissionChecker: PermissionHelper,
    val callback: LocationListener
) : DefaultLifecycleObserver {

    val permissionChecker: PermissionChecker = permissionChecker
    var lastLocation: LatLng2? = null
    val locationCallback = LocationUpdateCallback(this)
    val contextLazy = lazy(DefaultScopeSupplier)
    val fusedClientLazy = lazy(FusedClientFactory)
    /**
     * The store's initializer reads contextLazy, so the context exists no later than the first
     * stored fix.
     */
    val storeLazy = lazy(ContextStoreInitializer(this))

    fun hasLocationPermission(): Boolean {
        return permissionChecker.hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION) ||
                permissionChecker.hasPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    fun stopLocationUpdates() {
        fusedClientLazy.value.removeLocationUpdates(locationCallback)
    }

    fun startLocationUpdates() {
        if (hasLocationPermission()) {
            val fusedClient = fusedClientLazy.value
            val request = LocationRequest.create().apply {
                setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                // Both intervals are 10000 ms, so fixes arrive about every 10 seconds.
                setInterval(10000L)
                setFastestInterval(10000L)
            }
            fusedClient.requestLocationUpdates(request, locationCallback, Looper.myLooper())
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        stopLocationUpdates()
    }

    override fun onResume(owner: LifecycleOwner) {
        startLocationUpdates()
    }
}
