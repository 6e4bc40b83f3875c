package com.torlanix.module.shoppingcart.ui.daldenex.salepage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.cart.salepage.UnmappedShippingAreaCartItem
import app.cart.salepage.UnmappedShippingTypeCartItem
import app.image.ImageLoader
import app.location.PriceTextFormatter
import app.salepage3.setStrikeThrough
import app.shoppingcart2.LayoutRes2
import app.shoppingcart2.StringResourceIds
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter
import quanelor.ClickDispatchListener
import quanelor.ForgottenCardClickListener
import renvotor.RenvoTorDeleteListener
import renvotor.RenvoTorSelectListener
import shoppingcart.salepage.SalePageCartItem
import shoppingcartres.R

/**
 * One sale-page row of the shopping cart list: image, title, sku, price, quantity with its
 * minus/plus buttons, a shipping tag and a delete button.
 *
 * The mode is the row's item type (see the app.cart.salepage items; the shipping-type holder passes
 * 3/5/6/20/22 by the sale page's shipping type). Rows with no checkout period open (27, SalePageViewHolder), rows of mode 25 and
 * 3/5/6/20/22 let the quantity be changed; group (4), bundle (17) and the unmapped rows (7, 28) only show it. The
 * unmapped rows cannot be bought, so they show the reason and keep only the delete button.
 *
 * Clicks go to [mListener]: the row opens the sale page (onSalePageSelected), plus raises the
 * quantity (onSalePageClicked), minus lowers it (onSalePageFavorite), delete asks to remove the
 * row (onSalePageDelete), as ShoppingCartDaldeNexFragment handles those calls.
 */
class RenvoTorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    lateinit var mListener: DaldeNexAdapter.DaldeNexListener

    var wrapper: SalePageCartItem? = null
        private set

    var mode: Int = 0
        private set

    private val imageView: ImageView
    private val titleText: TextView
    private val skuText: TextView
    private val priceText: TextView
    private val suggestPriceText: TextView
    private val tagText: TextView
    private val qtyText: TextView
    private val qtyMinus: View
    private val qtyPlus: View
    private val deleteButton: View
    private val extraText: TextView

    init {
        val root = View.inflate(context, LayoutRes2.shoppingcart_saleitem_view_layout, this)
        imageView = root.findViewById<ImageView>(R.id.shoppingcart_saleitem_image)
        titleText = root.findViewById<TextView>(R.id.shoppingcart_saleitem_title)
        skuText = root.findViewById<TextView>(R.id.shoppingcart_saleitem_sku)
        priceText = root.findViewById<TextView>(R.id.shoppingcart_saleitem_price)
        suggestPriceText = root.findViewById<TextView>(R.id.shoppingcart_saleitem_suggest_price)
        tagText = root.findViewById<TextView>(R.id.shoppingcart_saleitem_tag)
        qtyText = root.findViewById<TextView>(R.id.shoppingcart_saleitem_qty)
        qtyMinus = root.findViewById<ImageView>(R.id.shoppingcart_saleitem_qty_minus)
        qtyPlus = root.findViewById<ImageView>(R.id.shoppingcart_saleitem_qty_plus)
        deleteButton = root.findViewById<ImageView>(R.id.shoppingcart_saleitem_delete)
        extraText = root.findViewById<TextView>(R.id.shoppingcart_saleitem_extra_text)
    }

    /** The Kotlin holders' name for [bindItem]. */
    fun setup(wrapper: SalePageCartItem, listener: DaldeNexAdapter.DaldeNexListener, mode: Int) {
        bindItem(wrapper, listener, mode)
    }

    /**
     * Binds the row. Every view's text, visibility and enabled state is set on each call, so a
     * recycled row keeps nothing of its previous item.
     */
    fun bindItem(wrapper: SalePageCartItem, listener: DaldeNexAdapter.DaldeNexListener, mode: Int) {
        this.wrapper = wrapper
        this.mode = mode
        mListener = listener
        val salePage = wrapper.salePage

        ImageLoader.getInstance(context).loadImage(imageView, salePage.picUrl?.let { if (it.startsWith("//")) "https:$it" else it })
        titleText.text = salePage.title

        val sku = salePage.skuPropertyDisplay
        skuText.text = sku
        skuText.visibility = if (sku.isEmpty()) View.GONE else View.VISIBLE

        val priceInfo = PriceTextFormatter(context).buildPriceText(
            salePage.price,
            salePage.suggestPrice,
            salePage.pointsPayPair?.pairsPrice,
            salePage.pointsPayPair?.pairsPoints
        )
        priceText.text = priceInfo.price
        suggestPriceText.text = priceInfo.suggestPrice
        setStrikeThrough(suggestPriceText, true)
        suggestPriceText.visibility = if (priceInfo.suggestPrice.isNullOrEmpty()) View.GONE else View.VISIBLE

        qtyText.text = context.getString(StringResourceIds.shoppingcart_salepage_qty, salePage.qty.toString())

        val tag = tagTextOf(mode)
        tagText.text = tag
        tagText.visibility = if (tag == null) View.GONE else View.VISIBLE

        val soldOut = salePage.isSoldOut == true
        val unmappedReason = when (wrapper) {
            is UnmappedShippingAreaCartItem -> wrapper.getUnMappingShippingAreaDisplayName()
            is UnmappedShippingTypeCartItem -> wrapper.getUnMappingShippingType()
            else -> null
        }
        when {
            unmappedReason != null -> {
                extraText.text = context.getString(StringResourceIds.shoppingcart_salepage_item_un_purchase_extra_text, unmappedReason)
                extraText.visibility = View.VISIBLE
            }
            soldOut -> {
                extraText.text = context.getString(StringResourceIds.shoppingcart_salepage_soldout)
                extraText.visibility = View.VISIBLE
            }
            else -> extraText.visibility = View.GONE
        }

        // The quantity can be changed only on editable, buyable rows, within 1..qtyLimit (and the
        // stock when known).
        val editable = isQtyEditable(mode) && unmappedReason == null && !soldOut
        qtyMinus.visibility = if (editable) View.VISIBLE else View.GONE
        qtyPlus.visibility = if (editable) View.VISIBLE else View.GONE
        val maxQty = listOfNotNull(salePage.qtyLimit.takeIf { it > 0 }, salePage.stockQty).minOrNull()
        qtyMinus.isEnabled = editable && salePage.qty > 1
        qtyPlus.isEnabled = editable && (maxQty == null || salePage.qty < maxQty)
        qtyMinus.setOnClickListener(RenvoTorSelectListener(this, wrapper))
        qtyPlus.setOnClickListener(RenvoTorDeleteListener(this, wrapper))

        deleteButton.setOnClickListener(ForgottenCardClickListener(1, this, wrapper))
        // Rows that cannot be bought do not open the product page.
        if (unmappedReason == null) {
            setOnClickListener(ClickDispatchListener(1, this, wrapper))
        } else {
            setOnClickListener(null)
            isClickable = false
        }
    }

    private fun isQtyEditable(mode: Int): Boolean = when (mode) {
        3, 5, 6, 20, 22, 25, 27 -> true
        else -> false
    }

    /**
     * The shipping tag of the row: the shipping-type modes of ShippingTypeViewHolder
     * (5 = scheduled/pre-order/immediately, 6 = waiting days, 20 = shipping date, 22 = pickup period)
     * and a regular-order setting on the sale page.
     */
    private fun tagTextOf(mode: Int): String? {
        val resId = when {
            mode == 5 || mode == 20 -> StringResourceIds.shoppingcart_salepage_pre_order
            mode == 6 -> StringResourceIds.shoppingcart_salepage_custom_made
            mode == 22 -> StringResourceIds.shoppingcart_salepage_partial_pickup
            wrapper?.salePage?.selectedRegularOrderSetting != null -> StringResourceIds.shoppingcart_salepage_regular_order
            else -> return null
        }
        return context.getString(resId)
    }
}
