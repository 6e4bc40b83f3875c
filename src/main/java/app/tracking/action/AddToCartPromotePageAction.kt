/*
 * Uses the same add-to-cart title and SKU subtitle as the activity action but labels with the
 * promote page category; it reports AddToCart and pins itself by override, because the base pins
 * only the activity action.
 */
package app.tracking.action

import android.content.Context
import app.product.sku.AddToCartSource
import app.promotion.StringRes2

class AddToCartPromotePageAction : TrackingAction() {

    override fun getTitle(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcart)
    }

    override fun getSubtitle(context: Context): String {
        return context.getString(StringRes2.ga_action_addshoppingcartsku)
    }

    override fun getActionLabel(context: Context): String {
        return context.getString(StringRes2.ga_category_promotepage)
    }

    override fun getAction(): AddToCartSource {
        return AddToCartSource.AddToCart
    }

    override fun isPinned(): Boolean {
        return true
    }
}
