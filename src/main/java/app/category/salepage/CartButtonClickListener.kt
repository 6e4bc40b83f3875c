/*
 * Forwards a recommend card's add-to-cart tap to the adapter's recommend click dispatch, flagged
 * as not an item click.
 */
package app.category.salepage

import app.productcard2.ProductCardSalePageInfo

class CartButtonClickListener(
    private val adapter: SalePageCategoryAdapter,
) : (ProductCardSalePageInfo) -> Unit {
    override fun invoke(info: ProductCardSalePageInfo) {
        SalePageCategoryAdapter.dispatchRecommendClick(adapter, info, isItemClick = false)
    }
}
