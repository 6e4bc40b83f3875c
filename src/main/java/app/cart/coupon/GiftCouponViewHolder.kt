/*
 * Fills a coupon row from a GiftCoupon item: its texts, checked state, the expiry line through the
 * base class, and an unusable warning. Clicks on the checkbox and the detail text go to the gift
 * listeners, which report to the shared CouponSelectorListener.
 */
package app.cart.coupon

import android.view.View
import android.widget.TextView
import app.coupon.tag.CouponListItem as CouponSelectorWrapper
import app.coupon.tag.CouponListItem.GiftCoupon as GiftWrapper
import app.countdown.CountdownObserver
import app.resource.ids.BaseStringRes
import app.shoppingcart.couponselector.CouponSelectorAdapter.CouponSelectorListener
import app.shoppingcart2.StringResourceIds
import com.torlanix.base.views.custom.IconTextView

class GiftCouponViewHolder(view: View, internal val listener: CouponSelectorListener, countdownManager: CountdownObserver) : BaseCouponViewHolder(view, countdownManager) {

    override fun bind(wrapper: CouponSelectorWrapper) {
        // Other item kinds are ignored, leaving whatever this holder last showed.
        if (wrapper !is GiftWrapper) {
            return
        }
        getCheckBox().isChecked = wrapper.selected
        (typeIcon as IconTextView).text = context.getString(BaseStringRes.ico_coupon)
        (typeText as TextView).text = context.getString(StringResourceIds.shopping_cart_gift_coupon)
        (titleText as TextView).text = wrapper.title
        (tagText as TextView).text = wrapper.tag
        (displayText as TextView).text = wrapper.displayText
        (ruleText as TextView).text = wrapper.rule

        bindExpireTime(wrapper.expireTime)

        val unusableText = wrapper.unusableText
        // An item with unusable text shows the warning and cannot be toggled. Both branches set
        // visibility and enabled state, so a recycled row doesn't keep the previous item's state.
        if (unusableText.isNotEmpty()) {
            getUnusableAlarmLayout().visibility = View.VISIBLE
            (alarmText as TextView).text = unusableText

            getCheckBox().isEnabled = false
        } else {
            getUnusableAlarmLayout().visibility = View.GONE
            getCheckBox().isEnabled = true
        }

        (checkDetailText as TextView).setOnClickListener(GiftCheckDetailClickListener(this, wrapper))
        getCheckBox().setOnClickListener(GiftCheckBoxClickListener(this, wrapper))
    }
}
