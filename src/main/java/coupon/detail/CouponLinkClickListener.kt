/*
 * Click handler chosen by kind. Kind 0 opens the fragment's offline-use screen for the payload
 * coupon and is the listener that CouponClickListener gives its confirm dialog. Any other kind
 * opens the shipping weight page for a weight profile.
 */
package coupon.detail

import android.view.View
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailFragment
import com.torlanix.utils.AppNavigator
import shipping.ui.radio.ShippingRadioView
import shipping.ui.radio.ShippingWeightProfile
import api2.GsonHolder

class CouponLinkClickListener(val kind: Int, val target: Any, val payload: Any) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val f = target as ShopCouponDetailFragment
                val couponItem = payload as PhpCouponItem
                f.openOfflineUseActivity(couponItem)
            }

            else -> {
                val holder = target as ShippingWeightProfile
                val view = payload as ShippingRadioView
                // The weight page link is built from the shop id plus the profile's shipping type id
                // and oversea flag.
                val link: String = GsonHolder.getShippingWeightProfileUrl(
                    ConfigManager.getShopId(),
                    holder.shippingId, holder.isOversea
                )
                // The radio view payload supplies only the context for navigation; the ids come
                // from the weight profile.
                AppNavigator.openWebUrl(view.context, link, true)
            }
        }
    }
}
