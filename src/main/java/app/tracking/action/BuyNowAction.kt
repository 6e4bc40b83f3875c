/*
 * Supplies buy-now title and SKU subtitle with the product page label and reports the BuyNow
 * source; it is not pinned, and it is selectable only through the base type check on BuyNowAction.
 */
package app.tracking.action

import android.content.Context
import app.product.sku.AddToCartSource
import app.promotion.StringRes2

class BuyNowAction : TrackingAction() {

    override fun getTitle(context: Context): String {
        return context.getString(StringRes2.ga_action_buynow)
    }

    override fun getSubtitle(context: Context): String {
        return context.getString(StringRes2.ga_action_buynowsku)
    }

    override fun getActionLabel(context: Context): String {
        return context.getString(StringRes2.ga_category_productpage)
    }

    override fun getAction(): AddToCartSource {
        return AddToCartSource.BuyNow
    }
}
