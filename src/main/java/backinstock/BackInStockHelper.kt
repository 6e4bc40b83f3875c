/*
 * Calls the GraphQL API for the member's back-in-stock subscriptions. One flow queries the list
 * and the other cancels one subscription; both send the shop id and the stored member code.
 */
package backinstock

import api.GraphQLApiClient
import app.startup3.AppPreferences
import com.torlanix.base.config.ConfigManager
import com.torlanix.graphql.api.backinstock.Android_backInStockListCancelMutation
import com.torlanix.graphql.api.backinstock.Android_getBackInStockListQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull

class BackInStockHelper {
    val service = AppPreferences()

    /**
     * The member's back-in-stock subscriptions; a response without data emits nothing.
     */
    fun getBackInStockList(): Flow<Android_getBackInStockListQuery.Data> =
        GraphQLApiClient.queryFlow(
            Android_getBackInStockListQuery(ConfigManager.getShopId(), service.memberCode.orEmpty())
        ).mapNotNull { it.data }

    /**
     * Cancels the member's subscription to one SKU ([skuId]) of a sale page.
     */
    fun cancelSubscribeBackInStock(salePageId: String, skuId: String): Flow<Android_backInStockListCancelMutation.Data> = flow {
        // Runs only when the flow is collected, and runs again on every collection; memberCode is
        // read at that moment, and null data ends the flow without a value.
        GraphQLApiClient.mutation(
            Android_backInStockListCancelMutation(ConfigManager.getShopId(), service.memberCode.orEmpty(), salePageId, skuId)
        ).data?.let { emit(it) }
    }
}
