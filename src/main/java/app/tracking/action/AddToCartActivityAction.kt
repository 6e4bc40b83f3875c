/*
 * Supplies add-to-cart title and SKU subtitle strings, uses the activity category as label and
 * reports the AddToCart source; it has no isPinned override, yet the base TrackingAction pins it
 * through its type check.
 */
package app.tracking.action

import android.content.Context
import app.product.sku.AddToCartSource
import app.promotion.StringRes2

class AddToCartActivityAction : TrackingAction() {

    override fun getTitle(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcart)
    }

    override fun getSubtitle(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcartsku)
    }

    override fun getActionLabel(context: Context): String {
        return context.getString(StringRes2.ga_category_activity)
    }

    override fun getAction(): AddToCartSource {
        return AddToCartSource.AddToCart
    }
}
