/*
 * A reusable cart row that inflates its own layout in init and then fills it from one of two
 * models. setupView binds a gift coupon line: it shows a price with a minus prefix in the theme's
 * money color and leaves the image unmasked. setupUnMappingView binds a line that shows a
 * shipping-type hint and masks the image. Both binders load the image the same way: an empty
 * picUrl gives a placeholder drawable, and any other value is loaded with an "https:" prefix. Each
 * binder sets every visibility and click listener itself, so a recycled row keeps nothing from its
 * previous bind.
 */
package com.torlanix.module.shoppingcart.ui.daldenex.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import app.image.ImageLoader
import app.image.lazyFindView
import app.price.PriceFormatHelper
import app.resource.ids.ColorRes2
import app.salepage3.ThemeColorManager
import stripe.IdResources
import app.shoppingcart2.LayoutRes2
import app.shoppingcart2.StringResourceIds
import app.startup3.DrawableResources

import cart.GiftCouponRemoveListener
import cart.GiftCouponSelectListener
import cart.SalePageShippingWrapper
import cart.GiftCouponSalePageItem

import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter

@StabilityInferred(parameters = 0)
class SalePageGiftCouponItemView(
    context: Context,
    attr: AttributeSet
) : ConstraintLayout(context, attr) {

    /**
     * These lookups are lazy, so each child is found on first access, which comes after init has
     * inflated the layout into this view; a direct find in a property initializer would run before
     * init and find nothing.
     */
    private val productImage: ImageView by lazyFindView(IdResources.productImage, this)
    private val productImageMask: View by lazyFindView(IdResources.productImageMask, this)
    private val productImageMaskText: TextView by lazyFindView(IdResources.productImageMaskText, this)
    private val qtyText: TextView by lazyFindView(IdResources.qtyText, this)
    private val titleText: TextView by lazyFindView(IdResources.titleText, this)
    private val hintText: TextView by lazyFindView(IdResources.hintText, this)
    private val cancelButton: ImageButton by lazyFindView(IdResources.cancelButton, this)
    private val paymentText: TextView by lazyFindView(IdResources.item_payment, this)

    init {
        inflate(context, LayoutRes2.shoppingcart_salepage_giftcouponitem_view, this)
    }

    /**
     * This is read only inside the click lambdas that setupUnMappingView installs, so it can be
     * set before or after binding; while it is null those taps do nothing.
     */
    var onItemClickListener: DaldeNexAdapter.DaldeNexListener? = null

    /**
     * Binds a line that cannot go through this checkout: the hint names the shipping type, the
     * image is masked, and the listeners are the same as in setupView: a tap on the row opens the
     * sale page and the cancel button asks to remove the gift coupon.
     */
    fun setupUnMappingView(wrapper: SalePageShippingWrapper) {
        // The quantity is passed as a string argument to the exchange-gift-coupon template.
        qtyText.text = context.getString(
            StringResourceIds.shopping_cart_exchange_gift_coupon,
            wrapper.renvoTor.qty.toString()
        )
        val salePage = wrapper.renvoTor
        titleText.text = salePage.title
        hintText.visibility = View.VISIBLE
        // The hint template receives the wrapper's shippingType as its argument.
        hintText.text = context.getString(StringResourceIds.shoppingcart_unmapping_salepage_hint, wrapper.shippingType)
        // Setting isVisible to false makes the view GONE, so the price takes no space in this
        // state; setupView makes it visible again.
        paymentText.isVisible = false
        val picUrl = salePage.picUrl!!
        if (picUrl.isEmpty()) {
            productImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.ic_cms_nodata))
        } else {
            val imageUrl = "https:" + picUrl
            ImageLoader.getInstance(context).loadImage(productImage, imageUrl)
        }
        // setupView hides the mask with INVISIBLE, so a reused row switches cleanly between the
        // two states.
        productImageMask.visibility = View.VISIBLE
        productImageMaskText.visibility = View.VISIBLE
        productImageMaskText.text = context.getString(StringResourceIds.shoppingcart_unmappint_next_checkout)
        cancelButton.setOnClickListener { onItemClickListener?.onSalePageAdded(wrapper.renvoTor) }
        setOnClickListener { onItemClickListener?.onSalePageRemoved(wrapper.renvoTor) }
    }

    fun setupView(wrapper: GiftCouponSalePageItem) {
        qtyText.text = context.getString(
            StringResourceIds.shopping_cart_exchange_gift_coupon,
            wrapper.renvoTor.qty.toString()
        )
        val salePage = wrapper.renvoTor
        titleText.text = salePage.title
        // INVISIBLE hides the hint but keeps its space in the layout, unlike the GONE used for the
        // price.
        hintText.visibility = View.INVISIBLE
        paymentText.isVisible = true
        // useMinusPrefix is set on the formatter before toString, so the price text starts with a
        // minus sign.
        paymentText.text = PriceFormatHelper.createPriceFormat(salePage.price).apply { useMinusPrefix = true }.toString()
        // The regularRed resource color is passed to the theme manager's getMoneyColor, and its
        // result becomes the text color.
        paymentText.setTextColor(
            ThemeColorManager.getInstance().getMoneyColor(
                resources.getColor(ColorRes2.cms_color_regularRed)
            )
        )
        val picUrl = salePage.picUrl!!
        if (picUrl.isEmpty()) {
            productImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.ic_cms_nodata))
        } else {
            val imageUrl = "https:" + picUrl
            ImageLoader.getInstance(context).loadImage(productImage, imageUrl)
        }
        productImageMask.visibility = View.INVISIBLE
        productImageMaskText.visibility = View.INVISIBLE
        // Both listeners receive this view and the wrapper. They replace any lambdas left on the
        // row by an earlier setupUnMappingView bind.
        cancelButton.setOnClickListener(
            GiftCouponSelectListener(
                this,
                wrapper
            )
        )
        this.setOnClickListener(GiftCouponRemoveListener(this, wrapper))
    }

}
