/*
 * Reports the SalePageCategory source and is pinned by override, while title, subtitle and label
 * stay empty.
 */
package app.tracking.action

import app.product.sku.AddToCartSource

class SalePageCategoryAction : TrackingAction() {

    override fun getAction(): AddToCartSource {
        return AddToCartSource.SalePageCategory
    }

    override fun isPinned(): Boolean {
        return true
    }
}
