/*
 * Wraps one SalePageReview as a ProductItem for display, pairing three fixed values with a mutable
 * isExpanded flag. Equality, hashing and toString are written by hand over all four values.
 */
package product.preview

import com.torlanix.product.ProductItem
import com.torlanix.product.data.SalePageReview

class ProductReviewPreviewModel(
    val review: SalePageReview,
    val isLast: Boolean,
    val isSelraRel: Boolean
): ProductItem {
    /**
     * Starts collapsed; changing it while the object sits in a hash-based set or map changes its
     * hash code.
     */
    var isExpanded: Boolean = false

    // Equality includes the mutable expanded state.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductReviewPreviewModel) return false
        if (review != other.review) return false
        if (isLast != other.isLast) return false
        if (isExpanded != other.isExpanded) return false
        return isSelraRel == other.isSelraRel
    }

    /**
     * Folds the same four values as equals, multiplying by 31 at each step, so equal objects hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = review.hashCode()
        result = 31 * result + isLast.hashCode()
        result = 31 * result + isExpanded.hashCode()
        return 31 * result + isSelraRel.hashCode()
    }

    override fun toString(): String =
        "ProductReviewPreviewModel(review=$review, isLast=$isLast, isExpanded=$isExpanded, isSelraRel=$isSelraRel)"
}
