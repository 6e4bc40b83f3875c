/*
 * Shows catering reservation orders in a RecyclerView: each row gets a new OrderCardView inside an
 * OrderViewHolder, is filled from orders by position, and passes taps to onItemClick.
 */
package catering.order.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cms.PageType
import app.cms.data.CmsItemCateringReservationOrderData as CateringReservationOrderData

class OrderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var orders: List<CateringReservationOrderData> = listOf()
        set(value) {
            field = value
        }

    var onItemClick: ((CateringReservationOrderData) -> Unit)? = null

    /** The CMS page the order list is shown on. */
    var pageType = PageType.MainPage

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = OrderCardView(parent.context)
        return OrderViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only OrderViewHolder.
        val viewHolder = holder as OrderViewHolder
        val order = orders[position]
        // Read once per bind, so a later change to onItemClick reaches a row only after that row
        // is bound again.
        val callback = onItemClick
        viewHolder.card.setup(order)
        viewHolder.card.setOnClickListener {
            callback?.invoke(order)
        }
    }

    override fun getItemCount(): Int {
        return orders.size
    }
}
