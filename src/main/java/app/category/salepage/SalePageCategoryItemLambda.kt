/*
 * Forwards a tapped sale page card to SalePageCategoryAdapter.dispatchRecommendClick for this
 * adapter, always passing false.
 */
package app.category.salepage

import app.productcard2.ProductCardSalePageInfo

class SalePageCategoryItemLambda(val adapter: SalePageCategoryAdapter) : (ProductCardSalePageInfo) -> Unit {
    override fun invoke(salePageInfo: ProductCardSalePageInfo) {
        SalePageCategoryAdapter.dispatchRecommendClick(adapter, salePageInfo, false)
    }
}
