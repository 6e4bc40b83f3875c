/*
 * Pinned add-to-cart tracking for the trace page. Its texts come from string resources through the
 * supplied Context, and the source it reports is the wish-list add-to-cart value.
 */
package app.tracking.action

import android.content.Context
import app.product.sku.AddToCartSource
import app.resource.ids.StringRes

class TracePageAddToCartTrack : TrackingAction() {

    override fun getTitle(context: Context) = context.getString(StringRes.ga_action_addshoppingcart)

    override fun getSubtitle(context: Context) =
        context.getString(StringRes.ga_action_addshoppingcartsku)

    override fun getActionLabel(context: Context) =
        context.getString(StringRes.ga_category_tracepage)

    override fun getAction(): AddToCartSource = AddToCartSource.WishListAddToCart

    override fun isPinned(): Boolean = true
}
