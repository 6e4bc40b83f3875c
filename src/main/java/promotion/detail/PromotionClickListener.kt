/*
 * Dispatches a click by type: type 0 casts callback to a String function and view to
 * PromotionGiftItemView and passes the view's current giftId, while any other type casts callback
 * to CustomMapFragment and view to GoogleMap and animates the camera to frame the selected store
 * and the last known location. A callback or view of the wrong class for its type throws
 * ClassCastException at click time.
 */
package promotion.detail

import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.torlanix.pelsato.dotNet.CustomMapFragment

class PromotionClickListener(
    private val type: Int,
    private val callback: Any,
    private val view: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val promotionGiftItemView = view as PromotionGiftItemView
                (callback as (String) -> Unit)(
                    promotionGiftItemView.giftId
                )
            }
            else -> {
                val customMapFragment = callback as CustomMapFragment
                val googleMap = view as GoogleMap
                customMapFragment.run {
                    val builder = LatLngBounds.Builder()
                    // With no store selected yet, the first shop is picked and kept as the
                    // fragment's selection for later clicks.
                    if (selectedStore == null) {
                        selectedStore = shopList.get(0)
                    }
                    if (selectedStore != null) {
                        val latLng = LatLng(
                            selectedStore!!.latitude.toDouble(),
                            selectedStore!!.longitude.toDouble()
                        )
                        builder.include(latLng)
                    }

                    // The current location is always added, so the bounds hold at least one point
                    // and build() has something to frame.
                    val currentLatLng = LatLng(
                        getLastLocation().latitude,
                        getLastLocation().longitude
                    )
                    builder.include(currentLatLng)

                    val winSize = 50
                    // The 50 is padding in pixels kept between the framed points and the map
                    // edges.
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), winSize))
                }
            }
        }
    }

}
