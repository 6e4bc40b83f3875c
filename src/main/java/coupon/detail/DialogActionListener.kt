/*
 * Dialog button handler: kind 0 sends a back press to the coupon fragment's activity, any other
 * kind runs a NextAction's onNext, whichever button fired.
 */
package coupon.detail

import shoppingcart.dialog.action.DialogAction
import android.content.DialogInterface
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailFragment

class DialogActionListener(val target: Any, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> (target as ShopCouponDetailFragment).attachedActivity.onBackPressed()
            else -> (target as DialogAction.NextAction).onNext.invoke()
        }
    }
}
