package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.creditcardbrand

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.image.ImageLoader
import app.salepage3.DimenUtils
import checkout.creditcard.CreditCardLayoutInitializer
import com.google.android.flexbox.FlexboxLayout
import com.torlanix.data.model.shoppingcart.v4.CreditCardBrand

/**
 * The card brand icons of a credit card pay type, in a wrapping row (the flexbox is added on first
 * use by CreditCardLayoutInitializer).
 */
class CreditCardBrandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val brandLayout: FlexboxLayout by lazy(CreditCardLayoutInitializer(context, this))

    /**
     * Replaces the icons with one per brand, in list order, [spacingDp] dp apart.
     */
    fun setupBrandList(spacingDp: Int, brands: List<CreditCardBrand>) {
        val metrics = resources.displayMetrics
        val spacing = DimenUtils.dpToPx(spacingDp.toFloat(), metrics)
        val iconHeight = DimenUtils.dpToPx(BRAND_ICON_HEIGHT_DP, metrics)
        brandLayout.removeAllViews()
        brands.forEach { brand ->
            val icon = ImageView(context).apply {
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_CENTER
                contentDescription = brand.name
            }
            val params = FlexboxLayout.LayoutParams(LayoutParams.WRAP_CONTENT, iconHeight).apply {
                marginEnd = spacing
                bottomMargin = spacing
            }
            brandLayout.addView(icon, params)
            // Protocol-relative urls ("//host/path") are loaded over https, as elsewhere in the app.
            val url = brand.imageUrl?.let { if (it.startsWith("//")) "https:$it" else it }
            ImageLoader.getInstance(context).loadIntoView(icon, url)
        }
    }

    private companion object {
        const val BRAND_ICON_HEIGHT_DP = 20f
    }
}
