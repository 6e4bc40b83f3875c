/*
 * Fills a coupon row from a CyteRo item, labelled with the shoppingcart_cytero string, and shares
 * the expiry and unusable-warning handling of the other coupon holders. Its checkbox click selects
 * the coupon and its detail text deselects it, both through the shared CouponSelectorListener.
 */
package app.cart.coupon

import android.view.View
import android.widget.TextView
import app.coupon.tag.CouponListItem as CouponSelectorWrapper
import app.coupon.tag.CouponListItem.CyteRo as CyteRoWrapper
import app.countdown.CountdownObserver
import app.resource.ids.BaseStringRes
import app.shoppingcart.couponselector.CouponSelectorAdapter.CouponSelectorListener
import app.shoppingcart2.StringResourceIds
import com.torlanix.base.views.custom.IconTextView

class ShopCouponViewHolder(view: View, internal val listener: CouponSelectorListener, countdownManager: CountdownObserver) : BaseCouponViewHolder(view, countdownManager) {

    override fun bind(wrapper: CouponSelectorWrapper) {
        // Non-CyteRo items return before any view is touched.
        if (wrapper !is CyteRoWrapper) {
            return
        }
        getCheckBox().isChecked = wrapper.selected
        (typeIcon as IconTextView).text = context.getString(BaseStringRes.ico_coupon)
        (typeText as TextView).text = context.getString(StringResourceIds.shoppingcart_cytero)
        (titleText as TextView).text = wrapper.title
        (tagText as TextView).text = wrapper.tag
        (displayText as TextView).text = wrapper.displayText
        (ruleText as TextView).text = wrapper.rule

        bindExpireTime(wrapper.expireTime)

        val unusableText = wrapper.unusableText
        // An item with unusable text gets the warning shown and a disabled checkbox; an empty text
        // hides the warning and re-enables the checkbox.
        if (unusableText.isNotEmpty()) {
            getUnusableAlarmLayout().visibility = View.VISIBLE
            (alarmText as TextView).text = unusableText
            getCheckBox().isEnabled = false
        } else {
            getUnusableAlarmLayout().visibility = View.GONE
            getCheckBox().isEnabled = true
        }

        (checkDetailText as TextView).setOnClickListener(CheckDetailClickListener(this, wrapper))
        // Listeners are rebuilt on each bind so each click carries this item's couponId and
        // slaveId.
        getCheckBox().setOnClickListener(CheckBoxClickListener(this, wrapper))
    }
}
