/*
 * Forwards product card clicks to the adapter's dispatchItemClick with the flag set to true and
 * ignores the position. ProductInfoAction and ProductInfoHandler pass false instead.
 */
package app.category.tagcategory

import com.torlanix.category.tagcategory.TagCategoryAdapter
import com.torlanix.category.tagcategory.TagCategoryAdapter.Companion.dispatchItemClick
import app.productcard2.ProductCardSalePageInfo
import productcard.feature.ItemViewClickListener

class ProductClickListener(
    private val adapter: TagCategoryAdapter
) : ItemViewClickListener {
    override fun onItemClick(position: Int, productInfo: ProductCardSalePageInfo) {
        adapter.dispatchItemClick(productInfo, true)
    }
}
