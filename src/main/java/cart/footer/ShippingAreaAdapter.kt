/*
 * Shows shipping rows as radio buttons in a RecyclerView. updateItems diffs the old list against
 * the new one, swaps the list, dispatches the changes, and then scrolls to the first selected row.
 * Each bound row forwards its click to the callback given at construction. Only the last row hides
 * its divider.
 */
package cart.footer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import shippingdata.ShippingDataWrapper
import shippingdata.ShippingDataWrapperDiffCallback
import app.shoppingcart2.LayoutRes2

@StabilityInferred(parameters = 0)
class ShippingAreaAdapter(private val onItemClick: (ShippingDataWrapper) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items = emptyList<ShippingDataWrapper>()
    /**
     * Set in onAttachedToRecyclerView; while it is null, updateItems skips the scroll.
     */
    private var recyclerView: RecyclerView? = null

    fun updateItems(newData: List<ShippingDataWrapper>) {
        val diff = DiffUtil.calculateDiff(ShippingDataWrapperDiffCallback(items, newData))
        // The list must be replaced before dispatching, because the dispatched notifications make
        // RecyclerView read getItemCount and bind rows from the new list.
        items = newData
        diff.dispatchUpdatesTo(this)

        val i = items.indexOfFirst { it.selected }
        if (i >= 0) {
            // Posted, so the scroll runs on a later main-thread pass after the dispatched update;
            // for example, a selected row at index 4 of 10 scrolls to position 4.
            recyclerView?.post {
                recyclerView?.scrollToPosition(i)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AreaViewHolder.
        holder as AreaViewHolder
        val isLastItem = position == items.lastIndex
        items[position].also { wrapper ->
            holder.radioButton.text = wrapper.label
            holder.radioButton.isChecked = wrapper.selected
            // The listener captures this row's wrapper, so binding a recycled holder again
            // replaces it.
            holder.radioButton.setOnClickListener {
                onItemClick(wrapper)
            }

            val divider = holder.divider
            if (isLastItem) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            LayoutRes2.shoppingcart_oversea_shipping_list_item, parent, false
        )
        return AreaViewHolder(itemView)
    }
}
