/*
 * Routes a click by type: 0 asks a coupon product fragment's presenter to load the coupon detail
 * with false, any other type sends back-press to a login activity.
 */
package app.coupon.product

import android.view.View
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import com.torlanix.module.login.LoginMainActivity

internal class ClickDispatcher(val target: Any?, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(type) {
            0 -> {
                // A target that does not match its type throws here.
                val fragment = target as CouponProductFragment
                fragment.presenter.loadCouponDetail(false)
            }
            else -> {
                val activity = target as LoginMainActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
