package productbrand.category.ui

import productbrand.BrandSalePageViewModel

/**
 * True once at least one sale page is loaded.
 */
class HasSalePagesCheck(private val viewModel: BrandSalePageViewModel) : () -> Boolean {
    override fun invoke(): Boolean {
        return viewModel.salePages.value.isNotEmpty()
    }
}
