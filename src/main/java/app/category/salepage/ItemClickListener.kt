/*
 * Forwards a tap on a recommend card itself to the adapter's recommend click dispatch, flagged as
 * an item click; the position is ignored.
 */
package app.category.salepage

import app.productcard2.ProductCardSalePageInfo
import productcard.feature.ItemViewClickListener

class ItemClickListener(
    private val adapter: SalePageCategoryAdapter,
) : ItemViewClickListener {
    override fun onItemClick(position: Int, info: ProductCardSalePageInfo) {
        SalePageCategoryAdapter.dispatchRecommendClick(adapter, info, isItemClick = true)
    }
}
