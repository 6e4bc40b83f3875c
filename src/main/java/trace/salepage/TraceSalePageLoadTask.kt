/*
 * Loads the favorites page. It puts the price setting and the member collection ids into the
 * fragment's page state. It then collects the favorite-list query, through the mapping flow, into
 * the fragment's collector. The progress bar is hidden when collection ends or fails.
 */
package trace.salepage

import android.view.View
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.trace.TraceTelreMexFragment
import api.GraphQLApiClient
import kotlinx.coroutines.CancellationException
import membercollection.MemberCollectionRepo
import productcard2.ProductCardConfig

internal class TraceSalePageLoadTask(
    private val reportErrors: Boolean,
    private val fragment: TraceTelreMexFragment,
) {
    suspend fun run() {
        try {
            val isSuggestPriceShowPrice2 = ProductCardConfig(fragment.requireContext()).isSuggestPriceShowPrice
            fragment.pageState.setProductList(MemberCollectionRepo().fetchMemberCollectionIds())
            // The store's isLoaded field carries the product-card price setting, which the cards
            // read as their price flag (isMemberPrice), as the other list pages set it.
            fragment.pageState.isLoaded = isSuggestPriceShowPrice2
            val favs = GraphQLApiClient.queryFlow(FavoriteListQuery(ConfigManager.getShopId()))
                .let { FavoriteListFlow(it) }
            favs.collect(TraceTelreMexCollector(fragment))
        } catch (e: Throwable) {
            // Cancellation is rethrown so that cancelling the scope is not treated as a failed
            // load that shows the empty view.
            if (e is CancellationException) throw e
            try {
                if (reportErrors) {
                    ErrorHandler.handleError(e)
                }
                fragment.binding!!.emptyView.visibility = View.VISIBLE
            } finally {
                fragment.binding!!.progressBar.visibility = View.GONE
            }
            return
        }
        fragment.binding!!.progressBar.visibility = View.GONE
    }
}
