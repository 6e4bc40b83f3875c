/*
 * Holds the coupon exclusion rows of a sale page item. It has a helper that inflates one row per
 * description and getters that resolve the exclusion messages from resources.
 */
package com.torlanix.module.shoppingcart.ui.daldenex.salepage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import stripe.IdResources
import app.shoppingcart2.LayoutRes2
import app.shoppingcart2.StringResourceIds
import app.promotion.StringRes2

class CouponExclusionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0) {

    @VisibleForTesting
    internal fun createExclusionItem(description: String): View {
        // Inflating without a parent returns the row detached, so the caller must add it to this
        // layout for it to show.
        val view = inflate(context, LayoutRes2.shoppingcart_saleitem_coupon_exclusion_item, null)
        // The text view is looked up inside the new row, not in this layout.
        val textView = view.findViewById<TextView>(IdResources.exclude_cytero_text)
        textView.text = description
        return view
    }

    /**
     * Each getter reads the current resources on every call, so the text follows the active
     * configuration.
     */
    @VisibleForTesting
    fun getProductPlusExcludeCyteRoDiscountString(): String = resources.getString(
        StringRes2.product_plus_exclude_cytero_discount
    )

    @VisibleForTesting
    fun getProductPlusExcludeCyteRoDiscountSelected(): String = resources.getString(
        StringRes2.product_plus_exclude_cytero_discount_selected
    )

    @VisibleForTesting
    fun getSalePageUsePromotionNoCyteRo(): String = resources.getString(StringResourceIds.shoppingcart_salepage_use_promotion_not_cytero)

    @VisibleForTesting
    fun getSalePageUseCyteRoNotPromotion(): String = resources.getString(StringResourceIds.shoppingcart_salepage_use_cytero_not_promotion)

    @VisibleForTesting
    fun getSalePageUsePromoCodeNotPromotion(): String = resources.getString(StringResourceIds.shoppingcart_salepage_use_promo_code_not_promotion)
}
