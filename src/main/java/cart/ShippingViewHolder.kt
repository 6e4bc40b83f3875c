/*
 * Shows a shipping hint row. bind casts the spec to ShippingHintWrapper, hides the temperature
 * type label and writes the normalized hint text. Taps anywhere on the shipping layout go to the
 * adapter listener's onShippingHintClick.
 */
package cart

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import app.price.PriceFormatHelper
import stripe.IdResources
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter
import shoppingcart.salepage.SalePageSpec

@StabilityInferred(parameters = 0)
class ShippingViewHolder(
    itemView: View,
    val listener: DaldeNexAdapter.DaldeNexListener
) :
    DaldeNexBaseAdapter.DaldeNexViewHolder<SalePageSpec>(itemView) {

    val shippingTypeView: TextView =
        itemView.findViewById(IdResources.shipping_temperature_type)

    val freeShippingHintView: TextView =
        itemView.findViewById(IdResources.shoppingcart_salepage_free_shipping_hint)

    val shippingLayout: LinearLayout =
        itemView.findViewById(IdResources.shipping_layout)

    override fun bind(wrapper: SalePageSpec) {
        // Any other spec type throws ClassCastException here.
        wrapper as ShippingHintWrapper
        // The type label is hidden on every bind, so it never appears in this row.
        shippingTypeView.visibility = View.GONE
        val hint = PriceFormatHelper.normalizePriceText(wrapper.hint)
        freeShippingHintView.text = hint
        // A tap on the hint row opens the coupon selector through the cart's listener.
        shippingLayout.setOnClickListener {
            listener.onShippingHintClick()
        }
    }
}
