/*
 * Marker tap handler for the custom map. It enables the navigate button, and for markers
 * registered in markerToHolder it makes that store the selected one and shows the button.
 */
package app.pelsato.storedetail

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.torlanix.pelsato.dotNet.CustomMapFragment

class MarkerClickListener(
    private val fragment: CustomMapFragment
) : GoogleMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker): Boolean {
        // Made clickable on every tap, even for markers with no holder.
        fragment.imageView?.isClickable = true
        val giftWithPayHolder = fragment.markerToHolder[marker.id]
        if (giftWithPayHolder != null) {
            fragment.selectedStore = giftWithPayHolder.store
            fragment.imageView?.visibility = View.VISIBLE
        }

        // Returning false keeps Google Maps' default handling: the camera centers on the marker
        // and its info window opens.
        return false
    }
}
