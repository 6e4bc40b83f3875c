/*
 * Receives fused location results and feeds each fix into the tracker: first its last location,
 * then its store, then its listener.
 */
package app.location

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationUpdateCallback(
    val tracker: LocationTracker
) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        result.lastLocation?.let { location ->
            val latLng = LatLng2(location.latitude, location.longitude)
            tracker.lastLocation = latLng
            // The store is created on the first fix and gets Float values, losing some Double
            // precision.
            tracker.storeLazy.value.apply {
                latitude = latLng.latitude.toFloat()
                longitude = latLng.longitude.toFloat()
            }
            tracker.callback.onLocation(latLng)
        }
    }
}
