/*
 * Reports the CmsCustomPage source, with empty base strings and no pinning or selection.
 */
package app.tracking.action

import app.product.sku.AddToCartSource

class CmsCustomPageAction : TrackingAction() {

    override fun getAction(): AddToCartSource {
        return AddToCartSource.CmsCustomPage
    }
}
