/*
 * Reports the BuyNow source with empty strings and overrides both flags to true, because the base
 * makes only BuyNowAction selectable.
 */
package app.tracking.action

import app.product.sku.AddToCartSource

class BuyNowFlaggedAction : TrackingAction() {

    override fun getAction(): AddToCartSource {
        return AddToCartSource.BuyNow
    }

    override fun isPinned(): Boolean {
        return true
    }

    override fun isSelectable(): Boolean {
        return true
    }
}
