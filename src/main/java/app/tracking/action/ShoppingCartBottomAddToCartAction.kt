/*
 * Supplies add-to-cart title, the bottom SKU subtitle and the shopping cart product page label. It
 * still reports the plain AddToCart source and keeps the base defaults of not pinned and not
 * selectable.
 */
package app.tracking.action

import android.content.Context
import app.product.sku.AddToCartSource
import app.promotion.StringRes2

class ShoppingCartBottomAddToCartAction : TrackingAction() {

    override fun getTitle(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcart)
    }

    override fun getSubtitle(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcartsku_bottom)
    }

    override fun getActionLabel(context: Context): String {
        return context.getString(StringRes2.ga_category_shoppingcart_productpage)
    }

    override fun getAction(): AddToCartSource {
        return AddToCartSource.AddToCart
    }
}
