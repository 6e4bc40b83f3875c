package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.ralberen

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ralberen.RalbeRenPromotionAdapter
import ralberen.RalbeRenPromotionItemWrapper

/**
 * The designate-payment promotions of a pay type as a list of selectable cards
 * (RalbeRenPromotionAdapter); a tap reports the promotion id.
 */
class RalbeRenPromotionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private val promotionAdapter = RalbeRenPromotionAdapter()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = promotionAdapter
    }

    fun setPromotionList(promotions: List<RalbeRenPromotionItemWrapper>, onClick: (Long) -> Unit) {
        promotionAdapter.onClickListener = onClick
        promotionAdapter.items = promotions
        promotionAdapter.notifyDataSetChanged()
    }
}
