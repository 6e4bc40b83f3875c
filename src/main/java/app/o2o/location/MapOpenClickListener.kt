/*
 * Dialog button handler that, only when shouldOpenMap is true, opens the custom map with the
 * adapter's current locations as a shop-type list; otherwise the click does nothing.
 */
package app.o2o.location

import android.content.DialogInterface
import com.torlanix.pelsato.dotNet.CustomMapFragment
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import com.torlanix.utils.AppNavigator

class MapOpenClickListener(
    private val shouldOpenMap: Boolean,
    private val fragment: O2OLocationListFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (shouldOpenMap) {
            val storeLists = fragment.adapter.locations
            AppNavigator.openCustomMap(
                fragment.activity, storeLists,
                CustomMapFragment.ShopType.SHOP_TYPE_LIST.description
            )
        }
    }
}
