/*
 * Row click handler that hands its bound period option to the selection callback stored on the
 * view holder.
 */
package shoppingcart.dropdown

import android.view.View
import order.period.RegularOrderPeriodOption

internal class PeriodClickListener(
    private val holder: PeriodViewHolder,
    private val period: RegularOrderPeriodOption
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onPeriodSelectedListener.invoke(period)
    }
}
