/*
 * Reports the info-module video as the add-to-cart source, inheriting the rest from
 * TrackingAction.
 */
package app.tracking.action

import app.product.sku.AddToCartSource

class InfoModuleVideoTrack : TrackingAction() {

    override fun getAction(): AddToCartSource =
        AddToCartSource.InfoModuleVideo
}
