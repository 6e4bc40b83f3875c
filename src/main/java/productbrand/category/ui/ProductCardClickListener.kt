/*
 * On a card click, navigates from the held context to the product page for the card's salePageId;
 * the click position is not used.
 */
package productbrand.category.ui

import android.content.Context
import app.productcard2.ProductCardSalePageInfo
import app.router.routes.ProductPageRoutes
import productcard.feature.ItemViewClickListener

class ProductCardClickListener(private val context: Context) : ItemViewClickListener {
    override fun onItemClick(position: Int, info: ProductCardSalePageInfo) {
        ProductPageRoutes.productPageRouteById(info.salePageId, false).navigate(context, null)
    }
}
