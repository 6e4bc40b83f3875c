/*
 * Feeds period options to a RecyclerView, inflating one row layout for the selected option and an
 * unselected layout for the rest. Each row is a PeriodViewHolder around a TextView. Binding writes
 * the option's name and attaches a PeriodClickListener, which passes the bound option to the
 * callback stored on the holder.
 */
package shoppingcart.dropdown

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.shoppingcart2.LayoutRes2
import order.period.RegularOrderPeriodOption

internal class PeriodAdapter(
    private val periodList: List<RegularOrderPeriodOption>,
    private val onPeriodSelectedListener: (RegularOrderPeriodOption) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = periodList.size

    override fun getItemViewType(position: Int): Int {
        // View type 1 marks the selected option and 0 marks all others; onCreateViewHolder maps
        // these values to layouts.
        return if (periodList[position].isSelected) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PeriodViewHolder
        val period = periodList[position]
        holder.label.text = period.name
        // A fresh listener is attached on every bind, so a recycled row reports the option it
        // currently shows rather than an earlier one.
        holder.itemView.setOnClickListener(PeriodClickListener(holder, period))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = when (viewType) {
            0 -> inflater.inflate(
                LayoutRes2.shoppingcart_dropdown_dialog_list_item_unselected,
                parent,
                false
            )
            1 -> inflater.inflate(
                LayoutRes2.shoppingcart_dropdown_dialog_list_item,
                parent,
                false
            )
            else -> inflater.inflate(
                LayoutRes2.shoppingcart_dropdown_dialog_list_item_unselected,
                parent,
                false
            )
        }
        return PeriodViewHolder(view, onPeriodSelectedListener)
    }
}
