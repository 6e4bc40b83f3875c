/*
 * Passes each chosen order item straight to the sort mode state's selectedMode.
 */
package productbrand.category.ui

import app.order2.OrderItem
import brand.BrandMenuSortModeInfo

class ItemSelectForwarder(private val delegate: BrandMenuSortModeInfo) : (OrderItem) -> Unit {
    override fun invoke(it: OrderItem) = delegate.selectedMode(it)
}
