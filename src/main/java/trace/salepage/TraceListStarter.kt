/*
 * Starts loading the favorites list for the fragment. The coroutine records member collection ids
 * in pageState and sets isLoaded from the suggested-price setting. It then collects the shop's
 * favorite list query flow into a TraceTelreMexCollector. Failures other than cancellation may be
 * logged and reveal the empty view.
 */
package trace.salepage

import android.view.View
import api.GraphQLApiClient
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.trace.TraceTelreMexFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import membercollection.MemberCollectionRepo
import productcard2.ProductCardConfig

class TraceListStarter(
    private val logError: Boolean,
    private val fragment: TraceTelreMexFragment,
) {
    operator fun invoke(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            runCatching {
                val isSuggestedPriceEnabled =
                    ProductCardConfig(fragment.requireContext())
                        .isSuggestPriceShowPrice
                val collectionIds = MemberCollectionRepo()
                    .fetchMemberCollectionIds()
                fragment.pageState.setProductList(collectionIds)
                // isLoaded takes the suggested-price display flag read above, not the result of
                // any load.
                fragment.pageState.isLoaded = isSuggestedPriceEnabled
                val query = FavoriteListQuery(ConfigManager.getShopId())
                FavoriteListFlow(GraphQLApiClient.queryFlow(query))
                    .collect(
                        TraceTelreMexCollector(
                            fragment,
                        ),
                    )
            }.onFailure { error ->
                if (error is CancellationException) throw error
                if (logError) {
                    ErrorHandler.handleError(error)
                }
                // Requires binding to be non-null at this point, and so does the progress bar step
                // below.
                fragment.binding!!.emptyView.visibility = View.VISIBLE
            }.also {
                // Reached after the flow has been collected or after a handled failure, while a
                // cancellation rethrown above bypasses it.
                fragment.binding!!.progressBar.visibility = View.GONE
            }
        }
    }
}
