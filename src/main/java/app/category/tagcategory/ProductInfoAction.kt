/*
 * Passes a product to the adapter's dispatchItemClick with the flag set to false.
 * ProductInfoHandler does exactly the same.
 */
package app.category.tagcategory

import com.torlanix.category.tagcategory.TagCategoryAdapter
import com.torlanix.category.tagcategory.TagCategoryAdapter.Companion.dispatchItemClick
import app.productcard2.ProductCardSalePageInfo

class ProductInfoAction(
    private val adapter: TagCategoryAdapter
) : Function1<ProductCardSalePageInfo, Unit> {
    override fun invoke(product: ProductCardSalePageInfo) {
        adapter.dispatchItemClick(product, false)
    }
}
