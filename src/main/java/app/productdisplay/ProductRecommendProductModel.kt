/*
 * A product page item that wraps a recommendation result and a loading flag. Equality, hashing and
 * toString are all based on these two mutable fields.
 */
package app.productdisplay

import recommendation.RecommendationResult
import com.torlanix.product.ProductItem

class ProductRecommendProductModel(
    var wrapper: RecommendationResult,
) : ProductItem {

    /**
     * Every new instance starts in the loading state.
     */
    var isLoading: Boolean = true

    /**
     * Equality reads mutable fields, so changing either one after the model is stored in a
     * hash-based set or map stops it from being found there.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductRecommendProductModel) return false

        if (isLoading != other.isLoading) return false
        if (wrapper != other.wrapper) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isLoading.hashCode()
        // Combines both fields with the usual multiplier of 31, which keeps hashCode consistent
        // with equals.
        result = 31 * result + wrapper.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductRecommendProductModel(isLoading=$isLoading, wrapper=$wrapper)"
    }
}
