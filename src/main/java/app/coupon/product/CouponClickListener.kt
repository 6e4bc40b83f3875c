/*
 * View click handler that passes its coupon to the presenter's startOfflineUse, whichever view was
 * tapped.
 */
package app.coupon.product

import android.view.View
import com.torlanix.module.coupon.ui.product.CouponProductCallbacks
import vallelor.CyteRoModel

internal class CouponClickListener(
    private val presenter: CouponProductCallbacks,
    private val coupon: CyteRoModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.startOfflineUse(coupon)
    }
}
