/*
 * Records a recommended product's tracking data and opens that product's page when navigate is
 * true.
 */
package app.category.tagcategory

import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import app.marketing.RecommendTracker
import app.productcard2.ProductCardSalePageInfo
import app.router.routes.ProductPageRoutes

class ProductTrackingHandler(
    private val fragment: TagCategoryFragment
) : Function3<ProductCardSalePageInfo, RecommendProductTrackingInfo, Boolean, Unit> {
    override fun invoke(
        product: ProductCardSalePageInfo,
        tracking: RecommendProductTrackingInfo,
        navigate: Boolean
    ) {
        // Tracking runs first and whatever the flag is, so a tap that does not navigate is still
        // recorded.
        RecommendTracker.trackRecommendation(product, tracking)
        if (navigate) {
            val link = ProductPageRoutes.productPageRouteById(product.salePageId, false)
            // When the fragment has no attached activity, navigation is skipped without notice.
            fragment.activity?.let { link.navigate(it, null) }
        }
    }
}
