/*
 * Opens the product page for a tapped recommendation card after reporting the tap, with the
 * tracking info given at construction.
 */
package app.recommend.ui

import android.content.Context
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import productcard.feature.ItemViewClickListener
import app.marketing.RecommendTracker
import app.productcard2.ProductCardSalePageInfo
import app.router.routes.ProductPageRoutes

internal class ItemClickListener(
    private val context: Context,
    private val trackingHelper: RecommendTracker,
    private val trackingInfo: RecommendProductTrackingInfo,
) : ItemViewClickListener {
    override fun onItemClick(position: Int, info: ProductCardSalePageInfo) {
        // Tracking runs before navigation and combines the tapped card's info with the fixed
        // tracking info.
        trackingHelper.trackRecommendation(info, this.trackingInfo)
        ProductPageRoutes.productPageRouteById(info.salePageId, false).navigate(context, null)
    }
}
