/*
 * Shows an entered promo code row: one formatted string built from the code and its rule, plus a
 * cancel icon whose click goes to ActionClickListener with this holder. It doesn't extend the
 * coupon base class, so it has no expiry countdown.
 */
package app.cart.coupon

import android.view.View
import android.widget.TextView
import x7.ActionClickListener
import app.coupon.tag.CouponListItem as CouponSelectorWrapper
import app.coupon.tag.CouponListItem.PromoCode as PromoWrapper
import app.image.lazyFindView
import app.shoppingcart.couponselector.CouponSelectorAdapter.CouponSelectorListener
import stripe.IdResources
import app.shoppingcart2.StringResourceIds

class PromoCodeViewHolder(view: View, internal val listener: CouponSelectorListener) : CouponViewHolder(view) {

    private val context = view.context
    private val promoCodeText by lazyFindView<View>(IdResources.coupon_selector_promo_code_text, itemView)
    private val cancelIcon by lazyFindView<View>(IdResources.coupon_selector_promo_code_cancel_icon, itemView)

    override fun bind(wrapper: CouponSelectorWrapper) {
        if (wrapper !is PromoWrapper) {
            return
        }
        (promoCodeText as TextView).text = context.getString(StringResourceIds.shoppingcart_coupon_selector_referral_code_content, wrapper.code, wrapper.rule)
        (cancelIcon as View).setOnClickListener(ActionClickListener(this, 1))
    }
}
