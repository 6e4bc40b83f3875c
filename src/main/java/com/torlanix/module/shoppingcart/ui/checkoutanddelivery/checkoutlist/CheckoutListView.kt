package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.shoppingcart.checkout2.CheckoutListCallback
import app.ui.bubblehint.BubbleHintPopup

/**
 * Vertical list of the checkout (pay type) section: the fragment adds the title, divider and the
 * radio group of CheckoutRadioViews, and every radio reports to the listener set here. The bubble
 * hint of the pay type promotions is kept here so one popup is shared by all radios.
 */
class CheckoutListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The shared promotion hint popup; created on first show, then only moved. */
    var bubbleHintPopup: BubbleHintPopup? = null

    /** The listener the radios are given; set through setOnCheckoutViewItemClickListener. */
    var onCheckRadioClickListener: CheckoutListCallback? = null
        private set

    init {
        orientation = VERTICAL
    }

    fun setOnCheckoutViewItemClickListener(listener: CheckoutListCallback?) {
        onCheckRadioClickListener = listener
    }
}
