/*
 * Click listener that forwards each click to the coupon product activity's back-press dispatcher.
 */
package app.coupon.product

import android.view.View
import com.torlanix.module.coupon.ui.product.CouponProductActivity

class CouponProductBackClickListener(private val activity: CouponProductActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
