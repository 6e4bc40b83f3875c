/*
 * Tags add-to-cart tracking with the hot-sale ranking list source, keeping other TrackingAction
 * defaults.
 */
package app.tracking.action

import app.product.sku.AddToCartSource

class HotSaleRankingTrack : TrackingAction() {

    override fun getAction(): AddToCartSource = AddToCartSource.HotSaleRankingList
}
