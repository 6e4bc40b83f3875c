/*
 * Logs an add-to-cart analytics event for a sale page with SKUs. It refreshes member data, tracks
 * the sale page by the id and title read from SalePageCartData at call time, then logs a
 * shopping-cart event whose label depends on the confirm behaviour.
 */
package app.product.sku

import analytics.AnalyticsTracker
import android.content.Context
import app.resource.ids.R
import java.math.BigDecimal

class AddToCartTracker(
    val context: Context,
    val dataSource: SalePageCartData
) {
    fun trackAddToCart(quantity: Int, price: BigDecimal) {
        AnalyticsTracker.getInstance().refreshMemberData()
        AnalyticsTracker.trackSalePage(
            dataSource.salePageInfo.salePageId.toInt(),
            dataSource.salePageInfo.title
        )
        // Checkout picks the "immediately" label, and every other CartAction uses the plain add
        // label.
        val addToShopCartLabel: String = when (dataSource.confirmBehavior) {
            CartAction.Checkout -> context.getString(R.string.ga_addshoppingcart_immediately_label)
            else -> context.getString(R.string.ga_addshoppingcart_label)
        }
        AnalyticsTracker.logGaEvent3(
            context.getString(R.string.ga_category_shoppingcart),
            context.getString(R.string.ga_addshoppingcart_hassku_action),
            addToShopCartLabel
        )
    }
}
