/*
 * Holds the views of one basket row, looking them up once when the row is inflated so later binds
 * reuse them. Each row also keeps the shared BasketActionListener and the bound line's maximum
 * quantity, which the adapter's bind and the click listeners read.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.promotion.ViewIds

class EvmeVioViewHolder(
    itemView: View,
    val listener: EvmeVioLayout.BasketActionListener
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Rewritten on every bind, so a recycled row never keeps an old limit. A line without a
     * maximum leaves 0.
     */
    var maxQty: Int = 0

    val picView: ImageView = itemView.findViewById(ViewIds.basket_item_pic)
    val deleteButton: TextView = itemView.findViewById(ViewIds.basket_item_delete)
    val priceView: TextView = itemView.findViewById(ViewIds.basket_item_price)
    val qtyView: TextView = itemView.findViewById(ViewIds.basket_item_qty)
    val skuView: TextView = itemView.findViewById(ViewIds.basket_item_sku)
    val titleView: TextView = itemView.findViewById(ViewIds.basket_item_title)
    val qtyMinusButton: ImageView = itemView.findViewById(ViewIds.basket_item_qty_minus)
    /**
     * Its activated state, not its enabled state, marks whether more can be added, so clicks still
     * reach the listener.
     */
    val qtyPlusButton: ImageView = itemView.findViewById(ViewIds.basket_item_qty_plus)
    val groupFlagIcon: ImageView = itemView.findViewById(ViewIds.promotion_group_flag_icon)
    val groupHintLine: View = itemView.findViewById(ViewIds.promotion_group_hint_line)
    val groupNameView: TextView = itemView.findViewById(ViewIds.promotion_group_name)
}
