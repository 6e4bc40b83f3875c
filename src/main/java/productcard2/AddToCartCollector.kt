/*
 * Collects a flow and, on each emitted value (its content is not used), saves the sale page as a
 * favorite in the host's local cache and sends add-to-wishlist analytics. The host supplies the
 * cache, data source and context, while index selects the stored product entity whose price and
 * title feed the wishlist events.
 */
package productcard2

import analytics.AnalyticsTracker
import app.promotion.StringRes2
import kotlinx.coroutines.flow.FlowCollector

class AddToCartCollector<T>(private val productCardDelegate: ProductCardHost, private val salePageId: Int, private val index: Int) : FlowCollector<T> {
    // Records the favorite and reports the add-to-wishlist analytics events.
    override suspend fun emit(value: T) {
        productCardDelegate.run {
            localCache.addFavorite(salePageId)
            // The trace event is sent only when the data source has a name.
            dataSource.name?.let {
                AnalyticsTracker.logGaEvent3(it,
                        context.getString(StringRes2.ga_data_action_favorite_add_trace),
                        salePageId.toString()
                )
            }

            val productEntity = dataSource[index]
            // Without an entity at index, only the favorite and the trace event are recorded.
            if (productEntity != null) {
                // One session id is shared by both wishlist calls, so the two events carry the
                // same event id.
                val sessionId = AnalyticsTracker.generateSessionId()
                AnalyticsTracker.trackAddToWishlist(context, productEntity.price.toDouble(), salePageId, productEntity.title, null, sessionId)
                AnalyticsTracker.getInstance().trackAddToWishlistEvent(
                        price = productEntity.price.toDouble(),
                        itemId = salePageId.toString(),
                        itemName = productEntity.title,
                        viewType = dataSource.getStateFlow(index).action.getAddToCartTypeForFA(context),
                        category_name = null,
                        category_id = null,
                        eventId = sessionId
                )
            }
        }
    }
}
