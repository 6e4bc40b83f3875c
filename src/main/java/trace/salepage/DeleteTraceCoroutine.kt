/*
 * Removes one favorite sale page on the server and then syncs local state. Invoking the object
 * launches a coroutine in the caller's scope. It needs both a shop id and a sale page id, and it
 * calls WebApiClient.deleteTraceItem with them. Only on a successful response does it persist the
 * fragment adapter's current items through FavoriteStore, show the empty view when none remain,
 * post an EventBus notice and log two analytics events. Any exception thrown in these steps ends
 * in onFailure, which reports it only when logError is true.
 */
package trace.salepage

import analytics.AnalyticsTracker
import android.view.View
import api.WebApiClient
import app.promotion.StringRes2
import app.rx.ErrorHandler
import com.torlanix.trace.TraceTelreMexFragment
import favorite.data.FavoriteData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.location.FavoriteStore
import de.greenrobot.event.EventBus

class DeleteTraceCoroutine(
    private val logError: Boolean,
    private val traceItem: FavoriteData,
    private val fragment: TraceTelreMexFragment,
    private val label: String,
) {
    operator fun invoke(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            runCatching {
                // A null shop id or sale page id ends the coroutine quietly, with no request sent
                // and no error reported.
                val shopId = this@DeleteTraceCoroutine.traceItem.shopId ?: return@launch
                val salePageId = this@DeleteTraceCoroutine.traceItem.salePageId ?: return@launch
                val response = WebApiClient.deleteTraceItem(
                    salePageId,
                    shopId
                )
                if (response.isSuccessful) {
                    val traceItemData =
                        fragment.mAdapter.items
                    // Stores whatever list the adapter holds at this moment, replacing the saved
                    // favorites as a whole.
                    FavoriteStore(fragment.activity)
                        .replaceFavorites(traceItemData)
                    if (traceItemData.isNullOrEmpty()) {
                        fragment.binding!!.emptyView.visibility = View.VISIBLE
                    }
                    EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")
                    AnalyticsTracker.logGaEvent3(
                        fragment.getString(StringRes2.ga_data_category_favorite_trace), label,
                        this@DeleteTraceCoroutine.traceItem.salePageId.toString()
                    )
                    AnalyticsTracker.getInstance().trackRemoveFromWishlist(
                        this@DeleteTraceCoroutine.traceItem.salePageId.toString(),
                        this@DeleteTraceCoroutine.traceItem.title,
                        this@DeleteTraceCoroutine.traceItem.price!!.toDouble(),
                        null,
                        this@DeleteTraceCoroutine.traceItem.picUrl
                    )
                }
            }.onFailure { error ->
                if (logError) { ErrorHandler.handleError(error) }
            }
        }
    }
}
