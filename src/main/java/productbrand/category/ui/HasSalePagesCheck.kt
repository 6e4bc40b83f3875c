/*
 * Reports, at each call, whether the view model's product card list is non-empty.
 */
package productbrand.category.ui

import productbrand.BrandTelreMexViewModel

class HasSalePagesCheck(private val viewModel: BrandTelreMexViewModel) : () -> Boolean {
    override fun invoke(): Boolean {
        return viewModel.productCards.value.isNotEmpty()
    }
}
