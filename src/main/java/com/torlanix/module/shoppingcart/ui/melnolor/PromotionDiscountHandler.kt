/*
 * Fills the popup's promotion section from a PromotionInfo event. It makes the group visible and
 * writes the discount as red price text. It then picks the title string, formatting in the
 * promotion code only when hasPromotionCodeDiscount is set.
 */
package com.torlanix.module.shoppingcart.ui.melnolor

import android.view.View
import app.promotion.StringRes2

class PromotionDiscountHandler(private val popup: MelnoLorOrderInfoPopup) :
    (MelnoLorViewModel.PromotionInfo) -> Unit {
    override fun invoke(event: MelnoLorViewModel.PromotionInfo) {
        popup.binding.promotionGroup.visibility = View.VISIBLE
        popup.binding.promotionDiscount.let { textView ->
            with(popup) { textView.setPriceText(event.discount, true) }
            popup.applyRedTextColor(textView)
        }
        if (event.hasPromotionCodeDiscount) {
            popup.binding.promotionTitle.text =
                popup.getString(
                    StringRes2.quick_checkout_info_popup_promotion_discount_contain_promotion_code,
                    event.promotionCode,
                )
        } else {
            popup.binding.promotionTitle.text =
                popup.getString(StringRes2.quick_checkout_info_popup_promotion_discount)
        }
    }
}
