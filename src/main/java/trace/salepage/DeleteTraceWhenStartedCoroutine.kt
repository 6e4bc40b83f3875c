/*
 * Launches a coroutine in the given scope that asks the API to remove one traced sale page for a
 * shop. After a successful reply it saves the adapter's present item list to FavoriteStore,
 * reveals the empty view when that list is null or empty, posts an EventBus notice and sends two
 * analytics events. A throwable raised anywhere in that sequence reaches ErrorHandler only if
 * reportErrors is true and is otherwise dropped.
 */
package trace.salepage

import analytics.AnalyticsTracker
import android.view.View
import api.WebApiClient
import app.location.FavoriteStore
import app.promotion.StringRes2
import app.rx.ErrorHandler
import com.torlanix.trace.TraceTelreMexFragment
import favorite.data.FavoriteData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import de.greenrobot.event.EventBus

class DeleteTraceWhenStartedCoroutine(
    private val reportErrors: Boolean,
    private val item: FavoriteData,
    private val fragment: TraceTelreMexFragment,
    private val label: String,
) {

    operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            // When shopId or salePageId is null, nothing is requested and nothing is reported.
            val shopId = item.shopId ?: return@launch
            val salePageId = item.salePageId ?: return@launch
            try {
                val result = WebApiClient.deleteTraceItem(salePageId, shopId)
                if (result.isSuccessful) {
                    val adapter = fragment.mAdapter
                    val items = adapter.items
                    val store = FavoriteStore(fragment.activity)
                    // The adapter's items are written at this moment, so the saved favorites match
                    // the adapter's current contents.
                    store.replaceFavorites(items)

                    if (items.isNullOrEmpty()) {
                        fragment.binding!!.emptyView.visibility = View.VISIBLE
                    }

                    // broadcast that the trace list has changed
                    EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")
                    AnalyticsTracker.logGaEvent3(
                        fragment.getString(StringRes2.ga_data_category_favorite_trace),
                        label,
                        salePageId.toString(),
                    )
                    AnalyticsTracker.Helper.getInstance().trackRemoveFromWishlist(
                        salePageId.toString(),
                        item.title,
                        item.price!!.toDouble(),
                        null,
                        item.picUrl,
                    )
                }
            } catch (e: Throwable) {
                if (reportErrors) {
                    ErrorHandler.handleError(e)
                }
            }
        }
    }
}
