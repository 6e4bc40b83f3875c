/*
 * Carries a sale page's average star level, review count and see-all flag as a value-compared
 * ProductItem.
 */
package product.preview

import com.torlanix.product.ProductItem

data class ProductReviewPreviewHeaderModel(
    val salePageId: Int,
    val averageStarLevel: Double,
    val totalReviewQty: Int,
    val shouldShowSeeAllEntry: Boolean
): ProductItem
