/*
 * Click handler for two screens, chosen by kind; the target and payload casts must match that kind
 * or they throw ClassCastException. Kind 0 asks the coupon detail fragment to confirm using the
 * payload coupon, passing a CouponLinkClickListener of kind 0 that opens the offline-use screen.
 * Any other kind forwards a shipping choice to the radio view's tertiary callback.
 */
package coupon.detail

import android.view.View
import app.shoppingcart.checkout.ShippingTypeItem
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailFragment
import coupon.dialog.CouponDialogs
import shipping.ui.radio.ShippingRadioView
import app.promotion.StringRes2

class CouponClickListener(val kind: Int, val target: Any, val payload: Any) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val f = target as ShopCouponDetailFragment
                val couponItem = payload as PhpCouponItem
                val ctx = f.context
                // A detached fragment has no context, so the click is dropped.
                if (ctx == null) return
                CouponDialogs.showCouponDialog(
                    ctx,
                    f.getString(StringRes2.coupon_detail_dialog_confirm_use_msg),
                    null,
                    CouponLinkClickListener(0, f, couponItem)
                )
            }

            else -> {
                val holder = target as ShippingRadioView
                val item = payload as ShippingTypeItem
                val listener = holder.onCheckRadioClickListener
                // With no listener registered the click does nothing.
                if (listener != null) listener.onTertiaryClick(holder.binder.position, item)
            }
        }
    }
}
