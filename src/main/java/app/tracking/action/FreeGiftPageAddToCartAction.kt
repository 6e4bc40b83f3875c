/*
 * Uses the shared add-to-cart title and SKU subtitle, takes its label from the free gift page
 * action string rather than a category string, reports AddToCart and is pinned by override.
 */
package app.tracking.action

import android.content.Context
import app.product.sku.AddToCartSource
import app.promotion.StringRes2

class FreeGiftPageAddToCartAction : TrackingAction() {

    override fun getTitle(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcart)
    }

    override fun getSubtitle(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcartsku)
    }

    override fun getActionLabel(context: Context): String {
        return context.getString(StringRes2.ga_action_freegiftpage)
    }

    override fun getAction(): AddToCartSource {
        return AddToCartSource.AddToCart
    }

    override fun isPinned(): Boolean {
        return true
    }
}
