package jaldabex

import adapter.ItemListener
import app.router.routes.ProductPageRoutes
import com.torlanix.product.secondscreen.JaldaBexFragment
import product.preview.RelatedProductModel

/**
 * A tap on a related product card (hot sale or smart tag) opens that product's page.
 */
class RelatedProductListener(private val fragment: JaldaBexFragment) : ItemListener<RelatedProductModel> {
    override fun onItemEvent(uniqueId: Int, data: RelatedProductModel) {
        val activity = fragment.activity ?: return
        ProductPageRoutes.productPageRouteById(data.salePage.salePageId, false).navigate(activity, null)
    }
}
