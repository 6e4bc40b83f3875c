/*
 * Supplies a pinned tracking action for selecting an item on the promotion detail page. Each text
 * is resolved from string resources through the caller's Context, and the source it reports is
 * PromotionDetail.
 */
package app.tracking.action

import android.content.Context
import app.product.sku.AddToCartSource
import app.resource.ids.StringRes

class PromotionDetailSelectTrack : TrackingAction() {

    override fun getTitle(context: Context) =
        context.getString(StringRes.ga_category_promotepagev2_select_item)

    override fun getSubtitle(context: Context) =
        context.getString(StringRes.ga_action_promotepagev2_select_sku)

    override fun getActionLabel(context: Context) =
        context.getString(StringRes.ga_category_promotepagev2_shoppingcart)

    override fun getAction(): AddToCartSource =
        AddToCartSource.PromotionDetail

    override fun isPinned(): Boolean = true
}
