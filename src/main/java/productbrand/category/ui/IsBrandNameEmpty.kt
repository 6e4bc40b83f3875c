package productbrand.category.ui

import productbrand.BrandSalePageViewModel

class IsBrandNameEmpty(private val viewModel: BrandSalePageViewModel):() -> Boolean{
    /**
     * True when the search keyword is an empty string.
     */
    override fun invoke(): Boolean = viewModel.keywordState.value.keyword.isEmpty()
}
