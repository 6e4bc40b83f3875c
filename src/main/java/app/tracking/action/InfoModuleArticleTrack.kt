/*
 * Reports the info-module article as the add-to-cart source, inheriting the rest from
 * TrackingAction.
 */
package app.tracking.action

import app.product.sku.AddToCartSource

class InfoModuleArticleTrack : TrackingAction() {

    override fun getAction(): AddToCartSource =
        AddToCartSource.InfoModuleArticle
}
