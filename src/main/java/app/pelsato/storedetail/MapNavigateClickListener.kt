/*
 * Click listener that opens the custom map screen in detail mode for the store the store detail
 * fragment currently holds.
 */
package app.pelsato.storedetail

import android.view.View
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.torlanix.pelsato.dotNet.CustomMapFragment
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import com.torlanix.utils.AppNavigator

class MapNavigateClickListener(
    private val fragment: O2OStoreDetailFragment
) : View.OnClickListener {
    override fun onClick(widget: View?) {
        val store = fragment.locationData
        // Without location data, or when Google Play services report anything but SUCCESS, the
        // click does nothing and no prompt is shown.
        if (store != null) {
            val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(fragment.requireContext())
            if (status == ConnectionResult.SUCCESS) {
                // The single store is passed as a one-element list together with the detail shop
                // type's description.
                AppNavigator.openCustomMap(
                    fragment.activity,
                    arrayListOf(store),
                    CustomMapFragment.ShopType.SHOP_TYPE_DETAIL.description
                )
            }
        }
    }
}
