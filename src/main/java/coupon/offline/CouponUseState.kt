/*
 * Holds the state for showing code pages: a container that must be assigned before it is read, the
 * page states and a list of the created views.
 */
package coupon.offline

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import barcode.CouponCodePageState

class CouponUseState(val context: Context) {
    lateinit var container: FrameLayout
    var items = emptyList<CouponCodePageState>()
    val barcodeViews = ArrayList<View>()
}
