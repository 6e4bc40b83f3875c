/*
 * Wraps a tracker and fixed recommendation tracking info as a one-argument function, so any holder
 * of a product card can report it by invoking this object.
 */
package app.recommend.ui

import app.marketing.RecommendTracker
import app.productcard2.ProductCardSalePageInfo

import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

class ProductTrackingAction(private val tracker: RecommendTracker,
                            private val recommendProductTrackingInfo: RecommendProductTrackingInfo,
) : (ProductCardSalePageInfo) -> Unit {
    /**
     * Forwards the given card and the stored tracking info unchanged.
     */
    override fun invoke(productCardSalePageInfo: ProductCardSalePageInfo) {
        tracker.trackRecommendation(productCardSalePageInfo,
            recommendProductTrackingInfo)
    }
}
