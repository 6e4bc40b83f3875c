/*
 * A vertical LinearLayout that carries a ShippingViewItemState and an optional
 * OnCheckRadioClickListener as public fields; it sets its orientation in init and does nothing
 * else with either.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shippinglist

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import shipping.ui.radio.OnCheckRadioClickListener
import shipping.ui.radio.ShippingViewItemState

class ShippingListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val shippingItems = ShippingViewItemState()

    var onShippingViewItemClickListener: OnCheckRadioClickListener? = null

    init {
        orientation = VERTICAL
    }
}
