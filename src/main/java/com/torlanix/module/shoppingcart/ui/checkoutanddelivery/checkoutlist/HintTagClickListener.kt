package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.shoppingcart.checkout2.CheckoutRadioView
import app.text.Gf2Math

/**
 * The chevron after the hint tag of a collapsed pay type promotion. [icon] is the chevron glyph
 * the span covers, drawn with the icon font; tapping it acts as a tap on the pay type row.
 */
class HintTagClickListener(
    val icon: String,
    private val radioView: CheckoutRadioView,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        radioView.performClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Keeps the tag's own text colour; only the icon font is applied, without underline.
        ds.typeface = Gf2Math.loadIconTypeface(radioView.context)
        ds.isUnderlineText = false
    }
}
