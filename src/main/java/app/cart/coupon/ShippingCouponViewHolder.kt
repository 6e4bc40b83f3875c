/*
 * Fills a coupon row from a ShippingCoupon item the same way as the other coupon holders, with the
 * shipping label as type text. Its checkbox click goes through CouponClickListener, which reports
 * onPromoSelected, and its detail text goes through SwitchingClickListener.
 */
package app.cart.coupon

import android.view.View
import android.widget.TextView
import app.coupon.tag.CouponListItem as CouponSelectorWrapper
import app.coupon.tag.CouponListItem.ShippingCoupon as ShippingCouponWrapper
import app.countdown.CountdownObserver
import app.login.events.SwitchingClickListener
import app.resource.ids.BaseStringRes
import app.shoppingcart.couponselector.CouponSelectorAdapter.CouponSelectorListener
import app.shoppingcart2.StringResourceIds
import com.torlanix.base.views.custom.IconTextView

class ShippingCouponViewHolder(view: View, internal val listener: CouponSelectorListener, countdownManager: CountdownObserver) : BaseCouponViewHolder(view, countdownManager) {

    override fun bind(wrapper: CouponSelectorWrapper) {
        // Other item kinds return early and leave the row as last bound.
        if (wrapper !is ShippingCouponWrapper) {
            return
        }

        getCheckBox().isChecked = wrapper.selected
        (typeIcon as IconTextView).text = context.getString(BaseStringRes.ico_coupon)
        (typeText as TextView).text = context.getString(StringResourceIds.shopping_cart_shipping_coupon)
        (titleText as TextView).text = wrapper.title
        (tagText as TextView).text = wrapper.tag
        (displayText as TextView).text = wrapper.displayText
        (ruleText as TextView).text = wrapper.rule

        bindExpireTime(wrapper.expireTime)

        val unusableText = wrapper.unusableText
        // Non-empty unusable text shows the warning and disables the checkbox; the else branch
        // undoes both for recycled rows.
        if (unusableText.isNotEmpty()) {
            getUnusableAlarmLayout().visibility = View.VISIBLE
            (alarmText as TextView).text = unusableText

            getCheckBox().isEnabled = false
        } else {
            getUnusableAlarmLayout().visibility = View.GONE
            getCheckBox().isEnabled = true
        }

        (checkDetailText as TextView).setOnClickListener(SwitchingClickListener(1, this, wrapper))
        // The type must equal CouponClickListener's own DEFAULT_TYPE of 0, or the click takes its
        // gift branch.
        getCheckBox().setOnClickListener(CouponClickListener(DEFAULT_TYPE, this, wrapper))
    }

    companion object {
        /**
         * Kept equal to the private constant in CouponClickListener, which can't be read from
         * here.
         */
        private const val DEFAULT_TYPE = 0
    }
}
