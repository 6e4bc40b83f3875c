/*
 * Click handler chosen by kind. Kind 0 opens the fragment's offline-use screen for the payload
 * coupon at once, with no confirm dialog. Any other kind handles a shipping radio row: oversea
 * types go to the primary callback with a delivery type id, all others to the secondary callback
 * with the row position and item.
 */
package coupon.detail

import android.view.View
import app.shoppingcart.checkout.ShippingTypeItem
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailFragment
import shipping.ui.radio.ShippingRadioView

class CouponItemClickListener(val kind: Int, val target: Any, val payload: Any) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val f = target as ShopCouponDetailFragment
                val couponItem = payload as PhpCouponItem
                f.openOfflineUseActivity(couponItem)
            }

            else -> {
                val v = target as ShippingRadioView
                val item = payload as ShippingTypeItem
                // Only the exact, case-sensitive string "Oversea" takes this branch.
                if (item.shippingType.shippingProfileTypeDef == "Oversea") {
                    if (v.onCheckRadioClickListener != null) {
                        // Only the first delivery type's id is sent; it is a Number, narrowed with
                        // toInt.
                        val tempId: Number = item.shippingType.deliveryTypeList[0].id
                        v.onCheckRadioClickListener!!.onPrimaryClick(tempId.toInt())
                    }
                } else {
                    if (v.onCheckRadioClickListener != null) {
                        v.onCheckRadioClickListener!!.onSecondaryClick(v.binder.position, item)
                    }
                }
            }
        }
    }
}
