/*
 * Carries a renvoTor and a shipping type string as a sale-page row of view type 26, spaced by the
 * given index.
 */
package cart

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import shoppingcart.salepage.SalePageSpec

@StabilityInferred(parameters = 0)
class SalePageShippingWrapper(
    val renvoTor: TelreMex,
    val shippingType: String,
    val index: Int
) : SalePageSpec {
    override fun getSpacing(): Int = index

    override val viewType: Int = 26
}
