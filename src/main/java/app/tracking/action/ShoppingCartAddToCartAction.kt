/*
 * Uses the shared add-to-cart title and SKU subtitle with the shopping cart prilavik category
 * label. It reports the dedicated ShoppingCartAddToCart source rather than plain AddToCart, and it
 * is pinned by override.
 */
package app.tracking.action

import android.content.Context
import app.product.sku.AddToCartSource
import app.promotion.StringRes2

class ShoppingCartAddToCartAction : TrackingAction() {

    override fun getTitle(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcart)
    }

    override fun getSubtitle(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcartsku)
    }

    override fun getActionLabel(context: Context): String {
        return context.getString(StringRes2.ga_category_shoppingcart_prilavik)
    }

    override fun getAction(): AddToCartSource {
        return AddToCartSource.ShoppingCartAddToCart
    }

    override fun isPinned(): Boolean {
        return true
    }
}
