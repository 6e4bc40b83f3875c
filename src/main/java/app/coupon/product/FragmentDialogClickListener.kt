/*
 * Dialog button handler whose action depends on kind: 0 treats target as the coupon fragment,
 * flags it to refresh on resume and opens the login route; any other value treats target as a
 * SkuLayout and calls its listener's onIncrement.
 */
package app.coupon.product

import android.content.DialogInterface
import app.route.login.AppRoutes
import app.sku.view.SkuLayout
import com.torlanix.module.coupon.ui.product.CouponProductFragment

class FragmentDialogClickListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if target does not match kind.
                target as CouponProductFragment
                // Set before navigating away to login, so it is already in place when the fragment
                // resumes.
                target.shouldRefreshOnResume = true
                AppRoutes.loginMainRoute()
                    .navigate(target.activity, null)
            }
            else -> {
                target as SkuLayout
                // Does nothing when listener is null.
                target.listener?.onIncrement()
            }
        }
    }
}
