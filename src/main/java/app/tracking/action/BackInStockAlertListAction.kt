/*
 * Tracks add-to-cart from the back-in-stock alert list: title and subtitle come from StringRes2,
 * but the label comes from app.resource.ids.StringRes. The source is BackInStockAlertList, and the
 * action is pinned by override.
 */
package app.tracking.action

import android.content.Context
import app.product.sku.AddToCartSource
import app.promotion.StringRes2

class BackInStockAlertListAction : TrackingAction() {

    override fun getTitle(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcart)
    }

    override fun getSubtitle(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcartsku)
    }

    override fun getActionLabel(context: Context): String {
        return context.getString(app.resource.ids.StringRes.product_mask_back_in_stock_alert)
    }

    override fun getAction(): AddToCartSource {
        return AddToCartSource.BackInStockAlertList
    }

    override fun isPinned(): Boolean {
        return true
    }
}
