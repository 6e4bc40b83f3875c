/*
 * Reads the view model's current product list on every call and adds one, so an empty list gives
 * 1.
 */
package productbrand.category.ui

import productbrand.BrandTelreMexViewModel

class ItemCountLambda(private val viewModelState: BrandTelreMexViewModel) : () -> Int {
    override fun invoke(): Int {
        return viewModelState.products.value.size + 1
    }
}
