/*
 * A RecyclerView adapter that shows `items` as cards, all built from one layout. Each card is a
 * DiscountViewHolder that receives `listener` when it is created.
 */
package com.torlanix.module.promotion.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.promotion.R
import promotion.discount.ui.DiscountViewHolder
import promotion.discount.ui.WrapperViewHolder
import promotionmodel.PromotionListItemWrapper
import promotionmodel.PromotionNavType

class DiscountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface Listener {
        fun loadDiscounts(offset: Int)
        fun onPictureClick(position: Int, pageType: PromotionNavType)
        fun onOtherClick(position: Int, pageType: PromotionNavType)
        fun onTopBlockLinkClick(promotionId: Int)
    }
    /**
     * The list that `getItemCount` and `onBindViewHolder` read. Callers change it directly, so
     * they must also notify the adapter.
     */
    val items = ArrayList<PromotionListItemWrapper>()
    /**
     * Each holder gets this value once, when it is created. Holders made before a change keep the
     * old listener.
     */
    var listener: Listener? = null

    override fun getItemCount(): Int = items.size

    /**
     * `viewType` is ignored, so every row uses the same layout and holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            DiscountViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.promotion_discount_list_item, parent, false),
                listener
            )

    /**
     * This cast needs every holder made in `onCreateViewHolder` to be a WrapperViewHolder; any
     * other type throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WrapperViewHolder).bind(items[position])
    }
}
