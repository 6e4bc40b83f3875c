/*
 * Handles a tap on a recommended product card by first reporting the recommendation to the tracker
 * with the fixed tracking info, then opening that product's page looked up by its sale page id.
 */
package app.recommend.ui

import android.content.Context

import app.marketing.RecommendTracker
import app.productcard2.ProductCardSalePageInfo
import app.router.routes.ProductPageRoutes
import productcard.feature.ItemViewClickListener

import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

class ProductClickListener(private val context: Context,
                           private val tracker: RecommendTracker,
                           private val recommendProductTrackingInfo: RecommendProductTrackingInfo) : ItemViewClickListener {
    override fun onItemClick(position: Int,
                             info: ProductCardSalePageInfo) {
        tracker.trackRecommendation(info,
            recommendProductTrackingInfo)
        // Navigation runs only after tracking has been reported, and the position argument is not
        // used here.
        ProductPageRoutes.productPageRouteById(info.salePageId, false).navigate(context, null)
    }
}
