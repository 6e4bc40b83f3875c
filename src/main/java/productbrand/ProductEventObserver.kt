/*
 * Refreshes the product cards through the activity's filter view model, cast to
 * ProductCardViewModel, on every event, whatever its Boolean value.
 */
package productbrand

import com.torlanix.productbrand.category.BrandTelreMexActivity
import productcard4.ProductCardViewModel

class ProductEventObserver(
    private val activity: BrandTelreMexActivity
) : (Boolean) -> Unit {
    override fun invoke(
        position: Boolean
    ) {
        (activity.filterViewModelLazy.value as ProductCardViewModel).refreshProductCards()
    }
}
