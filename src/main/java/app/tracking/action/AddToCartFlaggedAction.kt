/*
 * Reports the AddToCart source and is pinned by override, while title, subtitle and label stay
 * empty from the base.
 */
package app.tracking.action

import app.product.sku.AddToCartSource

class AddToCartFlaggedAction : TrackingAction() {

    override fun getAction(): AddToCartSource {
        return AddToCartSource.AddToCart
    }

    override fun isPinned(): Boolean {
        return true
    }
}
