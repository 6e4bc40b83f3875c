package productcard2

import analytics.AnalyticsTracker
import app.promotion.StringRes2
import kotlinx.coroutines.flow.FlowCollector

class AddToCartCollector<T>(private val productCardDelegate: ProductCardDelegate, private val salePageId: Int, private val index: Int) : FlowCollector<T> {
    // Records the favorite and reports the add-to-wishlist analytics events.
    override suspend fun emit(value: T) {
        productCardDelegate.run {
            favoriteStore.addFavorite(salePageId)
            // The trace event is skipped when the store has no name.
            productCardStore.name?.let {
                AnalyticsTracker.getInstance2().logGaEvent3(it,
                        context.getString(StringRes2.ga_data_action_favorite_add_trace),
                        salePageId.toString()
                )
            }

            val productEntity = productCardStore[index]
            // Without an entity at this index, no wishlist events are sent, but the favorite is
            // still added.
            if (productEntity != null) {
                // One session id is shared so both wishlist events can be matched.
                val sessionId = AnalyticsTracker.generateSessionId()
                AnalyticsTracker.getInstance2().trackAddToWishlist(context, productEntity.price.toDouble(), salePageId, productEntity.title, null, sessionId)
                AnalyticsTracker.getInstance2().trackAddToWishlistEvent(
                        value = productEntity.price.toDouble(),
                        salepageId = salePageId.toString(),
                        salepageName = productEntity.title,
                        actionFrom = productCardStore.getStateFlow(index).action.getAddToCartTypeForFA(context),
                        bitmapParcelable = null,
                        imageUrl = if (productEntity.multiplePicUrls.isEmpty()) productEntity.singlePicUrl else productEntity.multiplePicUrls[0],
                        sessionId = sessionId
                )
            }
        }
    }
}
