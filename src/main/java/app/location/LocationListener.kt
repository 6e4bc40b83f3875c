/*
 * Single-method callback that receives each new location the tracker reports.
 */
package app.location

fun interface LocationListener {
    fun onLocation(location: LatLng2)
}
