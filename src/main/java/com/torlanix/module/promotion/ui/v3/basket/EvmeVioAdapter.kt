/*
 * Shows basket lines in a RecyclerView, one row per ItemWrapper. Each row gets an image, a
 * formatted price in the theme's money colour, quantity and SKU text, and an optional
 * promotion-group header tinted by the group colour. Rows are built with the BasketActionListener
 * handed in through setOnBasketItemClickListener. Each bind attaches new click listeners for
 * minus, plus and delete, passing them the holder and the bound item. The holder's maxQty, set
 * during bind, decides whether the plus button looks active.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.location.PriceTextFormatter
import app.price.PriceFormatHelper
import app.shoppingcart2.LayoutRes2
import app.resource.ids.ColorRes2
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import util.UrlUtils
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import coupon.item.ItemClickHandler
import navmenu.CompositeClickListener
import evmevio.SalePageClickListener

class EvmeVioAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill and replace this list directly, and getItemCount reads its size.
     */
    val items = ArrayList<ItemWrapper>()

    /**
     * Must be set before the first row is created, or onCreateViewHolder throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mListener: EvmeVioLayout.BasketActionListener

    /** Sets the listener the item rows are created with (EvmeVioLayout.setOnBasketItemClickListener). */
    fun setOnBasketItemClickListener(listener: EvmeVioLayout.BasketActionListener) {
        mListener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever makes EvmeVioViewHolder, so this cast holds for every row.
        val viewHolder = holder as EvmeVioViewHolder
        val itemWrapper = items[position]
        val item = itemWrapper.salePage

        viewHolder.itemView.context.let {
            val imageLoader = ImageLoader.getInstance(it)
            imageLoader.loadImage(
                viewHolder.picView,
                UrlUtils.join("https:", item.salePageImageUrl)
            )
        }

        // The theme's money colour is used, with the regular red resource as the fallback
        // argument.
        val globalMoneyColor = ThemeColorManager.getInstance()
            .getMoneyColor(viewHolder.itemView.context.resources.getColor(ColorRes2.cms_color_regularRed))

        viewHolder.priceView.setTextColor(globalMoneyColor)

        viewHolder.titleView.text = item.saleProductTitle
        viewHolder.qtyView.text = item.qty.toString()
        viewHolder.skuView.text = item.skuDisplayTitle
        // A line with no maximum stores 0 here.
        viewHolder.maxQty = item.maxQty ?: 0

        // Plain price formatting with a minus prefix applies when there are no pair points or no
        // pair price. Otherwise the price text combines price, pair price and points.
        if (item.pairsPoints == 0 || item.pairsPrice == null) {
            val priceFormat = PriceFormatHelper.createPriceFormat(item.price)
            priceFormat.useMinusPrefix = true
            viewHolder.priceView.text = priceFormat.toString()
        } else {
            viewHolder.priceView.text = PriceTextFormatter(
                viewHolder.itemView.context
            ).buildPriceText(
                price = item.price,
                suggestPrice = null,
                point = item.pairsPrice,
                pid = item.pairsPoints
            ).price
        }

        // Plus stays activated until qty equals maxQty. With maxQty 0 it turns inactive only at
        // qty 0.
        val canAddQty = if (item.qty == viewHolder.maxQty) false else true
        viewHolder.qtyPlusButton.isActivated = canAddQty

        viewHolder.apply {
            val isShowGroup = itemWrapper.isShowGroup
            val hintLine: View = groupHintLine
            val flagIcon = groupFlagIcon
            val groupName: TextView = groupNameView
            val promotionEngineGroup = itemWrapper.group
            // A group header needs the show flag, a group and a non-empty tagId. The title and
            // flag appear only on rows marked isShowGroupTitle, while the hint line shows on every
            // grouped row.
            if (isShowGroup &&
                promotionEngineGroup != null &&
                promotionEngineGroup.tagId.isNotEmpty()
            ) {
                if (itemWrapper.isShowGroupTitle) {
                    groupName.visibility = View.VISIBLE
                    flagIcon.visibility = View.VISIBLE
                    groupName.text = promotionEngineGroup.title
                } else {
                    groupName.visibility = View.GONE
                    flagIcon.visibility = View.GONE
                }
                hintLine.visibility = View.VISIBLE
                // The group colour is applied only when colorCode passes the hex check, so
                // Color.parseColor never sees other text.
                if (ThemeColors.isHexColor(promotionEngineGroup.colorCode)) {
                    val parsedColor = Color.parseColor(promotionEngineGroup.colorCode)
                    flagIcon.setColorFilter(parsedColor)
                    hintLine.setBackgroundColor(parsedColor)
                    groupName.setTextColor(parsedColor)
                }
            } else {
                groupName.visibility = View.GONE
                flagIcon.visibility = View.GONE
                hintLine.visibility = View.GONE
            }
        }

        viewHolder.qtyMinusButton.setOnClickListener(
            CompositeClickListener(1, item, viewHolder)
        )

        viewHolder.qtyPlusButton.setOnClickListener(SalePageClickListener(viewHolder, item))

        viewHolder.deleteButton.setOnClickListener(
            ItemClickHandler(
                viewHolder,
                item,
                1
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = android.view.LayoutInflater.from(parent.context)
        val v = inflater.inflate(
            LayoutRes2.promotion_engine_basket_item_layout_v2,
            parent,
            false
        )

        // Every row shares the adapter's listener, which is why mListener must be set first.
        return EvmeVioViewHolder(v, mListener)
    }

    /**
     * Pairs a basket line with its promotion group and the two flags bind reads for the group
     * header.
     */
    data class ItemWrapper(
        val salePage: PromotionEngineCalculateSalePage,
        val group: PromotionEngineGroup?,
        val isShowGroupTitle: Boolean,
        val isShowGroup: Boolean
    )
}
