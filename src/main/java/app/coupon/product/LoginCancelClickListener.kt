/*
 * Dialog button handler that, for any button, has the presenter reload the coupon detail with
 * false as its argument.
 */
package app.coupon.product

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.product.CouponProductFragment

class LoginCancelClickListener(private val fragment: CouponProductFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, witch: Int) {
        fragment.presenter.loadCouponDetail(false)
    }
}
