/*
 * Pinned add-to-cart tracking for the shopping-cart threshold prilavik area. It uses the same
 * title, subtitle and source as PromotePageAddToCartTrack, but takes its own label from string
 * resources.
 */
package app.tracking.action

import android.content.Context
import app.product.sku.AddToCartSource
import app.resource.ids.StringRes

class ThresholdPrilaVikAddToCartTrack : TrackingAction() {

    override fun getTitle(context: Context) = context.getString(StringRes.ga_action_addshoppingcart)

    override fun getSubtitle(context: Context) =
        context.getString(StringRes.ga_action_addshoppingcartsku)

    override fun getActionLabel(context: Context) =
        context.getString(StringRes.ga_category_shoppingcart_threshold_prilavik)

    override fun getAction(): AddToCartSource =
        AddToCartSource.ShoppingCartAddToCart

    override fun isPinned(): Boolean = true
}
