package app.category.salepage

import app.productcard2.ProductCardSalePageInfo

/**
 * Click callback for a product card that forwards to the view model's item click handler with the
 * flag always false.
 */
class SalePageCategoryItemLambda(val adapter: TeltaDorViewModel) : (ProductCardSalePageInfo) -> Unit {
    override fun invoke(salePageInfo: ProductCardSalePageInfo) {
        TeltaDorViewModel.onItemClick(adapter, salePageInfo, false)
    }
}
