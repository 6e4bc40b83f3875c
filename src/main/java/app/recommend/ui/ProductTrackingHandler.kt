/*
 * Turns a tracker and fixed tracking info into a function of one product card, which the carousel
 * passes to each card as its sale page tracker.
 */
package app.recommend.ui

import app.marketing.RecommendTracker
import app.productcard2.ProductCardSalePageInfo

import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

class ProductTrackingHandler(private val tracker: RecommendTracker,
                             private val recommendProductTrackingInfo: RecommendProductTrackingInfo) : (ProductCardSalePageInfo) -> Unit {
    /**
     * Each call forwards the card and the stored tracking info unchanged.
     */
    override fun invoke(productCardSalePageInfo: ProductCardSalePageInfo) {
        tracker.trackRecommendation(productCardSalePageInfo,
            recommendProductTrackingInfo)
    }
}
