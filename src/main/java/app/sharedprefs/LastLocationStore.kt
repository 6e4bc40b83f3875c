/*
 * Persists the last known latitude and longitude as Floats in a private preferences file and
 * returns them as a LatLng2; both properties write with apply, so reads see new values before the
 * disk write finishes.
 */
package app.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import app.location.LatLng2

class LastLocationStore(context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Returned until a coordinate is stored; Float so the delegate uses getFloat.
     */
    private val defaultLatitude = 25.038141f
    private val defaultLongitude = 121.550250f

    var latitude: Float by PreferenceDelegate(
        prefs,
        KEY_LATEST_LATITUDE,
        defaultLatitude,
        CommitStrategy.ASYNC
    )

    var longitude: Float by PreferenceDelegate(
        prefs,
        KEY_LATEST_LONGITUDES,
        defaultLongitude,
        CommitStrategy.ASYNC
    )

    /**
     * Widened from Float, so the Double carries only Float precision.
     */
    fun getLocation() = LatLng2(latitude = latitude.toDouble(), longitude = longitude.toDouble())
}

private const val KEY_LATEST_LATITUDE = "com.torlanix.latestLocation.latitude"
private const val KEY_LATEST_LONGITUDES = "com.torlanix.latestLocations.longitude"

private const val PREF_NAME = "com.torlanix.lastLocation"
