/*
 * Holds the OrderCardView that OrderAdapter binds each order into.
 */
package catering.order.ui

import androidx.recyclerview.widget.RecyclerView

class OrderViewHolder(
    val card: OrderCardView
) : RecyclerView.ViewHolder(card) {
}
