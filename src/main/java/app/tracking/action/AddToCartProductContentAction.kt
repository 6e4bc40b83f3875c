/*
 * Supplies add-to-cart title, the content variant of the SKU subtitle and the product page label,
 * reports AddToCart, and keeps the base defaults, which leave this type neither pinned nor
 * selectable.
 */
package app.tracking.action

import android.content.Context
import app.product.sku.AddToCartSource
import app.promotion.StringRes2

class AddToCartProductContentAction : TrackingAction() {

    override fun getTitle(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcart)
    }

    override fun getSubtitle(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcartsku_content)
    }

    override fun getActionLabel(context: Context): String {
        return context.getString(StringRes2.ga_category_productpage)
    }

    override fun getAction(): AddToCartSource {
        return AddToCartSource.AddToCart
    }
}
