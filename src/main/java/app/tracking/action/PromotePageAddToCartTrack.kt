/*
 * Describes a pinned add-to-cart tracking event for the promote page. Its title, subtitle and
 * label are read from string resources through the caller's Context, and the source it reports is
 * the shopping-cart add-to-cart value.
 */
package app.tracking.action

import android.content.Context
import app.product.sku.AddToCartSource
import app.resource.ids.StringRes

class PromotePageAddToCartTrack : TrackingAction() {

    override fun getTitle(context: Context) = context.getString(StringRes.ga_action_addshoppingcart)

    override fun getSubtitle(context: Context) =
        context.getString(StringRes.ga_action_addshoppingcartsku)

    override fun getActionLabel(context: Context) =
        context.getString(StringRes.ga_category_promotepage_shoppingcart)

    override fun getAction(): AddToCartSource =
        AddToCartSource.ShoppingCartAddToCart

    override fun isPinned(): Boolean = true
}
