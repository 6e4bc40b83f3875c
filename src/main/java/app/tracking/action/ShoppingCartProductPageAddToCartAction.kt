/*
 * Supplies add-to-cart title, the content SKU subtitle and the shopping cart product page label.
 * It reports plain AddToCart and keeps the base defaults, so this type is neither pinned nor
 * selectable.
 */
package app.tracking.action

import android.content.Context
import app.product.sku.AddToCartSource
import app.promotion.StringRes2

class ShoppingCartProductPageAddToCartAction : TrackingAction() {

    override fun getTitle(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcart)
    }

    override fun getSubtitle(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcartsku_content)
    }

    override fun getActionLabel(context: Context): String {
        return context.getString(StringRes2.ga_category_shoppingcart_productpage)
    }

    override fun getAction(): AddToCartSource {
        return AddToCartSource.AddToCart
    }
}
