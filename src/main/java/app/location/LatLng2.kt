/*
 * Immutable coordinate pair with fixed default values, built for each location fix.
 */
package app.location

data class LatLng2(
    val latitude: Double = 25.038141,
    val longitude: Double = 121.550246
) {
    override fun toString() = "NyLocation(latitude=$latitude, longitude=$longitude)"
}
