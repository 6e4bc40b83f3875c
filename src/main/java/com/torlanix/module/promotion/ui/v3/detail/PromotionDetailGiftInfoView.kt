/*
 * Inflates a gift-promotion layout into this ConstraintLayout and exposes its list container, so
 * callers can add gift rows to it.
 */
package com.torlanix.module.promotion.ui.v3.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.lazyFindView
import app.shoppingcart2.LayoutRes2
import app.promotion.ViewIds

class PromotionDetailGiftInfoView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Looked up in the layout that init inflates into this view.
     */
    val container: LinearLayout by lazyFindView(ViewIds.gift_promotion_list_container, this)

    init {
        inflate(context, LayoutRes2.promotion_engine_detail_gift_view, this)
    }
}
