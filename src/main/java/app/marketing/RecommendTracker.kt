/*
 * Reports one recommended product click to three trackers in a fixed order: a page event, the
 * product tracker's recommendation click and the CRM tracker. All three use the sale page id as a
 * string.
 */
package app.marketing

import analytics.AnalyticsTracker
import app.productcard2.ProductCardSalePageInfo
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

/**
 * Tracks recommendation related product click events.
 */
object RecommendTracker {

    /**
     * Track recommendation product click event for page view, product view, and CRM.
     */
    fun trackRecommendation(
        productInfo: ProductCardSalePageInfo,
        trackingInfo: RecommendProductTrackingInfo
    ) {
        // click event
        AnalyticsTracker.getInstance().trackPageEvent(
            trackingInfo.uuid,
            trackingInfo.contentType,
            productInfo.salePageId.toString(),
            productInfo.name,
            trackingInfo.viewFrom,
            null,
            null,
            trackingInfo.contentSource
        )

        val tracker = AnalyticsTracker.getInstance()
        // The same id string is passed to both later calls.
        val productId = productInfo.salePageId.toString()

        // recommendation click for the product tracker
        val g4 = tracker.productTracker
        // This call is skipped when there is no product tracker. A recommendationId of "3" gives
        // position 3, and a non-numeric value such as "abc" gives 0. The image is the first page's
        // main image, or null if there are no pages, and an unparsable price is sent as null.
        g4?.trackRecommendationClick(
            position = trackingInfo.recommendationId.toIntOrNull() ?: 0,
            productId = productId,
            productName = productInfo.name,
            imageUrl = productInfo.image.imagePages.takeIf { it.isNotEmpty() }?.first()?.mainImageUrl,
            productPrice = productInfo.priceInfo.mainPrice.toDoubleOrNull(),
            currency = AnalyticsTracker.getCurrency()
        )

        // CRM
        tracker.crmTracker?.trackRecommendationClicked(trackingInfo, productId)
    }
}
