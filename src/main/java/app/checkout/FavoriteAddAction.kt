/*
 * Completion callback for adding a cart row to favorites. It records the favorite, posts an event,
 * lets the presenter act on the row, reloads the cart item count, then sends analytics events.
 */
package app.checkout

import analytics.AnalyticsTracker
import app.callback.CompletionListener
import app.promotion.StringRes2
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import de.greenrobot.event.EventBus
import shoppingcart.salepage.SalePageCartItem

class FavoriteAddAction(
    val fragment: ShoppingCartDaldeNexFragment,
    val wrapper: SalePageCartItem,
    val position: Int
) : CompletionListener {

    override fun onComplete() {
        @Suppress("unused")
        val flag = ShoppingCartDaldeNexFragment.DEFAULT_FLAG
        fragment.mLazyHelper.value.addFavorite(wrapper.salePageIdValue)
        // The event is the plain String onTraceItemAddOrRemoveSuccess, so only EventBus
        // subscribers that take a String receive it.
        EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")
        fragment.presenter.handleItemAction(position, wrapper)
        fragment.loadShoppingCartItemCount()
        AnalyticsTracker.logGaEvent3(
            fragment.getString(StringRes2.ga_data_category_favorite_shoppingcart),
            fragment.getString(StringRes2.ga_data_action_favorite_add_trace),
            java.lang.String.valueOf(wrapper.salePageIdValue)
        )
        // One session id is shared by the two wishlist calls below, so both reports carry the same
        // id.
        val groupId = AnalyticsTracker.generateSessionId()
        val tracker = AnalyticsTracker.instance
        val context = fragment.context
        val sp = wrapper.salePage
        // A null totalPayment is sent as 0.0 here, whereas the next call passes it on as null.
        AnalyticsTracker.trackAddToWishlist(
            context,
            sp.totalPayment?.toDouble() ?: 0.0,
            wrapper.salePageIdValue,
            sp.title,
            "",
            groupId
        )
        val tracker2 = AnalyticsTracker.instance
        val count = java.lang.String.valueOf(wrapper.salePageIdValue)
        val title = sp.title
        val payment = sp.totalPayment
        tracker2.trackAddToWishlistEvent(
            payment?.toDouble(),
            count,
            title,
            fragment.getString(StringRes2.fa_shopping_cart),
            null,
            sp.picUrl,
            groupId
        )
        val tracker3 = AnalyticsTracker.instance
        val saleCount = wrapper.qtyValue
        // The row quantity is widened to Long and reported with the SKU id and property text as a
        // remove-from-cart event.
        tracker3.trackRemoveFromCart(
            sp.totalPayment?.toDouble(),
            saleCount.toLong(),
            java.lang.String.valueOf(wrapper.salePageIdValue),
            sp.title,
            java.lang.String.valueOf(wrapper.saleProductSkuIdValue),
            sp.skuPropertyDisplay,
            sp.picUrl
        )
    }
}
