/*
 * Holds the views of one shipping-area row: the radio button that shows the label and checked
 * state, and the divider the adapter hides on the last row.
 */
package cart.footer

import android.view.View
import android.widget.RadioButton
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import stripe.IdResources

@StabilityInferred(parameters = 0)
class AreaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val radioButton: RadioButton = view
        .findViewById(IdResources.overseaShippingItem)
    val divider: View = view
        .findViewById(IdResources.overseaShippingItemDivider)
}
