/*
 * On a product card click, logs a sidebar-item click event labelled with the sale page id and
 * product name, then opens that product's page.
 */
package app.category.tagcategory

import analytics.AnalyticsTracker
import com.torlanix.category.tagcategory.TagCategoryFragment
import app.productcard2.ProductCardSalePageInfo
import productcard.feature.ItemViewClickListener
import res.R
import app.router.routes.ProductPageRoutes

class ProductAnalyticsListener(
    private val fragment: TagCategoryFragment
) : ItemViewClickListener {
    override fun onItemClick(position: Int, product: ProductCardSalePageInfo) {
        val tracker = AnalyticsTracker.getInstance()
        // When the fragment is detached its context is null, so the category and the trailing
        // label passed to the tracker become null.
        val category = fragment.context?.getString(R.string.fa_product)
        val label = product.salePageId.toString()
        val action = product.name
        val context = fragment.context
        tracker.trackSideBarItemClick(category, label, action, context?.getString(R.string.fa_tag_category), null, null)

        val link = ProductPageRoutes.productPageRouteById(product.salePageId, false)
        // Navigation is skipped when the fragment has no activity.
        fragment.activity?.let { link.navigate(it, null) }
    }
}
