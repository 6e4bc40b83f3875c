package app.tracking.action

import android.content.Context
import app.product.sku.AddToCartSource

/**
 * Base for tracking actions: the three text getters return empty strings and the source defaults
 * to AddToCart, so a subclass overriding only getAction reports blank labels.
 */
open class TrackingAction : ShopModule {

    override fun getTitle(context: Context): String {
        return ""
    }

    override fun getSubtitle(context: Context): String {
        return ""
    }

    override fun getActionLabel(context: Context): String {
        return ""
    }

    override fun getAction(): AddToCartSource {
        return AddToCartSource.AddToCart
    }

    // By default only the activity add-to-cart action is pinned
    override fun isPinned(): Boolean {
        return this is AddToCartActivityAction
    }

    // By default only the buy-now action is selectable
    override fun isSelectable(): Boolean {
        return this is BuyNowAction
    }
}
