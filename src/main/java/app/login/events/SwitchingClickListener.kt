/*
 * View click listener whose untyped arguments are read according to i. With 0, first must be a
 * route entry key and second a LoginSimpleFragment, and it opens the content redirect route from
 * that fragment's activity. With any other value, first must be a ShippingCouponViewHolder and
 * second a ShippingCoupon item.
 */
package app.login.events

import android.view.View
import com.torlanix.module.login.fragments.LoginSimpleFragment
import app.cart.coupon.ShippingCouponViewHolder
import app.coupon.tag.CouponListItem
import app.router.routes.ContentRedirectRoutes

/**
 * Click listener shared by two screens; [i] selects which action runs.
 */
internal class SwitchingClickListener(
    private val i: Int,
    private val first: Any?,
    private val second: Any?,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (i) {
            0 -> {
                val routeEntryKey = first as String
                // A wrong argument type makes these casts throw ClassCastException at click time.
                val fragment = second as LoginSimpleFragment
                ContentRedirectRoutes.openContentRedirect(
                    routeEntryKey,
                    null,
                    6
                ).navigateWithCallback(fragment.requireActivity(), null)
            }

            else -> {
                val viewHolder = first as ShippingCouponViewHolder
                val wrapper = second as CouponListItem
                // Any CouponListItem other than ShippingCoupon fails this cast.
                val li = wrapper as CouponListItem.ShippingCoupon
                // The coupon id and slave id go to the view holder's listener as the applied
                // promotion.
                viewHolder.listener
                    .onPromoApplied(li.couponId, li.slaveId)
            }
        }
    }
}
