/*
 * Gives add-to-cart events from the tag category page their own source value.
 */
package app.tracking.action

import app.product.sku.AddToCartSource

/**
 * Tag Category page Analytics
 */
class TagCategoryAddToCartTrack : TrackingAction() {
    override fun getAction(): AddToCartSource = AddToCartSource.TagCategoryAddToCart
}
