/*
 * Reports the info-module album as the add-to-cart source, inheriting the rest from
 * TrackingAction.
 */
package app.tracking.action

import app.product.sku.AddToCartSource

class InfoModuleAlbumTrack : TrackingAction() {

    override fun getAction(): AddToCartSource =
        AddToCartSource.InfoModuleAlbum
}
