/*
 * Loads the favorites list for the configured shop and feeds it to the fragment. The launched
 * coroutine first stores member collection ids in the fragment's pageState. It then collects a
 * FavoriteListFlow built from the GraphQL query into a TraceTelreMexCollector. Failures other than
 * cancellation are optionally logged and show the empty view, and the progress bar is hidden
 * afterwards.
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

class TraceListFallbackStarter(
    private val logError: Boolean,
    private val fragment: TraceTelreMexFragment,
) {
    operator fun invoke(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            runCatching {
                val isSuggestedPriceEnabled = ProductCardConfig(fragment.requireContext()).isSuggestPriceShowPrice
                val collectionIds = MemberCollectionRepo().fetchMemberCollectionIds()
                fragment.pageState.setProductList(collectionIds)
                fragment.pageState.isLoaded = isSuggestedPriceEnabled

                val favoriteData = FavoriteListFlow(GraphQLApiClient.queryFlow(FavoriteListQuery(ConfigManager.getShopId())))

                favoriteData
                    .collect(
                        TraceTelreMexCollector(
                            fragment,
                        ),
                    )
            }.onFailure { error ->
                if (error is CancellationException) throw error
                if (logError) ErrorHandler.handleError(error)
                // The safe calls make this step do nothing when the fragment's binding is already
                // gone.
                fragment.binding?.emptyView?.visibility = View.VISIBLE
            }.also {
                // Runs after success or after a handled failure, but a rethrown cancellation skips
                // it.
                fragment.binding?.progressBar?.visibility = View.GONE
            }
        }
    }
}
