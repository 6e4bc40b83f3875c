/*
 * Carries a shipping hint string as a sale-page row of view type 8, spaced by index.
 */
package cart

import androidx.compose.runtime.internal.StabilityInferred
import shoppingcart.salepage.SalePageSpec

@StabilityInferred(parameters = 1)
class ShippingHintWrapper(
    val hint: String,
    val index: Int
) : SalePageSpec {
    override fun getSpacing(): Int = index

    override val viewType: Int = 8
}
