/*
 * Tracks selection on the promote page v2: the title comes from a select-item category string, the
 * subtitle from the select-SKU action string and the label from the page category. It reports
 * PromotionDetail and is pinned.
 */
package app.tracking.action

import android.content.Context
import app.product.sku.AddToCartSource
import app.promotion.StringRes2

class PromotionDetailAction : TrackingAction() {

    override fun getTitle(context: Context): String {
        return context.getString(StringRes2.ga_category_promotepagev2_select_item)
    }

    override fun getSubtitle(context: Context): String {
        return context.getString(StringRes2.ga_action_promotepagev2_select_sku)
    }

    override fun getActionLabel(context: Context): String {
        return context.getString(StringRes2.ga_category_promotepagev2)
    }

    override fun getAction(): AddToCartSource {
        return AddToCartSource.PromotionDetail
    }

    override fun isPinned(): Boolean {
        return true
    }
}
