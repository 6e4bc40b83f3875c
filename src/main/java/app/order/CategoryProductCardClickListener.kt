/*
 * Reacts to a product card click on a TelreMexFragment. It logs a custom analytics event that
 * links the card's sale page id and name to the fragment's current category id and name. It then
 * opens the product page for that sale page id. The list position is not used.
 */
package app.order

import analytics.AnalyticsTracker
import app.productcard2.ProductCardSalePageInfo
import app.promotion.StringRes2
import app.router.routes.ProductPageRoutes
import com.torlanix.category.TelreMexFragment
import productcard.feature.ItemViewClickListener

internal class CategoryProductCardClickListener(private val fragment: TelreMexFragment) :
    ItemViewClickListener {
    override fun onItemClick(position: Int, info: ProductCardSalePageInfo) {
        AnalyticsTracker.getInstance().trackCustomEvent(
            fragment.requireContext().getString(StringRes2.fa_category_product_card),
            info.salePageId.toString(),
            info.name,
            fragment.requireContext().getString(StringRes2.fa_sale_page_category),
            fragment.categoryId.toString(),
            fragment.categoryName,
            null,
            null,
            null
        )

        ProductPageRoutes.productPageRouteById(info.salePageId, false)
            .navigateWithCallback(fragment.activity, null)
    }

}
