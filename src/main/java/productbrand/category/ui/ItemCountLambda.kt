package productbrand.category.ui

import productbrand.BrandSalePageViewModel

class ItemCountLambda(private val viewModelState: BrandSalePageViewModel) : () -> Int {
    override fun invoke(): Int {
        // The count is one more than the list size, making room for an extra item beyond the
        // products.
        return viewModelState.itemList.value.size + 1
    }
}
