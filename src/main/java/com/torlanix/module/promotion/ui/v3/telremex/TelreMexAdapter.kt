/*
 * Shows a list of TypedItem rows, picking a view holder class by each item's type and binding
 * every row through the SalePageViewHolder base. setData must run before the list is laid out
 * because mList is lateinit. listener is passed into holders only when they are created, so it
 * must be set before the first rows appear.
 */
package com.torlanix.module.promotion.ui.v3.telremex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.promote.PromoteSalePageView
import app.shoppingcart2.LayoutRes2
import app.salepage3.DimenUtils
import app.shoppingcart.item.PromotionRenvoTor
import app.shoppingcart.item.TypedItem
import app.startup3.LayoutIds
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.data.model.promotion.v3.SalePage
import promotion.salepage.adapter.FooterViewHolder as EmptyViewHolder
import promotion.salepage.adapter.CategoryTreeViewHolder as HeadViewHolder
import promotion.salepage.adapter.PlaceholderViewHolder as PriceDisclaimerViewHolder
import promotion.salepage.adapter.SalePageViewHolder as SalePageItemViewHolder
import promotion.salepage.adapter.WrapperViewHolder as SalePageViewHolder
import promotion.salepage.adapter.GenericViewHolder as UnknownViewHolder
import promotion.salepage.adapter.LoadingViewHolder as WordingViewHolder

class TelreMexAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the very list passed to setData, not a copy, so later changes to that list appear once
     * the adapter is notified.
     */
    lateinit var mList: List<TypedItem<*>>
    /** Set by PromoteTelreMexFragment to its parent page; head and sale page rows report to it. */
    var listener: SalePageListener? = null

    /**
     * Only swaps the reference and sends no notification; the caller decides when to notify.
     */
    fun setData(data: List<TypedItem<*>>) {
        mList = data
    }

    /**
     * Throws UninitializedPropertyAccessException if setData has not run yet.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * The item's own type value is the view type that onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int {
        return mList[position].type
    }

    override fun onBindViewHolder(
        holderTemp: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Assumes every holder made by onCreateViewHolder is a SalePageViewHolder; a holder of
        // another class makes this cast throw ClassCastException.
        val holder = holderTemp as SalePageViewHolder<*>
        val value = mList[position]

        holder.bind(position, value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Types 1, 2, 4, 5 and 6 have their own layouts; any other value, including 3 or a
        // negative number, gets the unknown item layout.
        return when (viewType) {
            1 -> {
                val view = inflater.inflate(LayoutRes2.promotedetail_sale_page_head_layout, parent, false)
                // The listener is read now, so setting a new listener later does not reach holders
                // that already exist.
                HeadViewHolder(view, listener)
            }

            2 -> {
                // This view is built in code, not inflated from a layout, so it gets no layout
                // params from parent.
                val promoteSalePageView = PromoteSalePageView(parent.context)
                SalePageItemViewHolder(promoteSalePageView, listener)
            }

            4 -> {
                val view = inflater.inflate(LayoutIds.currency_price_disclaimer_layout, parent, false)
                view.apply {
                    // 10dp is converted to pixels with the parent context's display metrics and
                    // used as equal padding on all four sides.
                    val padding = DimenUtils.dpToPx(10f, parent.context.getResources().getDisplayMetrics())
                    setPadding(padding, padding, padding, padding)
                }
                PriceDisclaimerViewHolder(view)
            }

            5 -> {
                val view = inflater.inflate(LayoutRes2.promote_sale_page_wording_layout, parent, false)
                WordingViewHolder(view)
            }

            6 -> {
                val view = inflater.inflate(LayoutRes2.promote_empty_view_layout, parent, false)
                EmptyViewHolder(view)
            }

            else -> {
                val view = inflater.inflate(LayoutRes2.unknown_promotion_discount_list_item, parent, false)
                UnknownViewHolder(view)
            }
        }
    }

    /**
     * What the rows report: a sale page card, a card's add button, the category header.
     */
    interface SalePageListener {
        fun onSalePageClick(salePage: SalePage?)
        fun onRenvoTorAction(item: PromotionRenvoTor?, itemPosition: Int)
        fun onCategoryClick(deepCategory: CategoryTreeItem?)
    }
}
