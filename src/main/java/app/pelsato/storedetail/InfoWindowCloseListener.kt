package app.pelsato.storedetail

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.torlanix.pelsato.dotNet.CustomMapFragment

/**
 * When a store's info window closes, the navigate button stops taking taps until a marker is
 * tapped again ([MarkerClickListener] makes it clickable); the selected store is kept.
 */
class InfoWindowCloseListener(
    private val fragment: CustomMapFragment
) : GoogleMap.OnInfoWindowCloseListener {
    override fun onInfoWindowClose(marker: Marker) {
        fragment.imageView?.isClickable = false
    }
}
