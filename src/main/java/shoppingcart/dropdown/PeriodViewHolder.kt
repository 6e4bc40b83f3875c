/*
 * Wraps a row whose root view must be a TextView, otherwise construction throws
 * ClassCastException, and keeps the selection callback for PeriodClickListener.
 */
package shoppingcart.dropdown

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import order.period.RegularOrderPeriodOption

internal class PeriodViewHolder(
    view: View,
    internal val onPeriodSelectedListener: (RegularOrderPeriodOption) -> Unit
) : RecyclerView.ViewHolder(view) {
    val label = itemView as TextView
}
