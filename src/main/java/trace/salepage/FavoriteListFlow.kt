/*
 * Adapts a flow of GraphQL favorite-list responses into a flow of mapped favorite lists by
 * wrapping each downstream collector in a mapping collector.
 */
package trace.salepage

import com.torlanix.graphql.api.FavoriteListQuery
import favorite.data.FavoriteData
import com.apollographql.apollo.api.Response as ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteListFlow(
    private val source: Flow<ApiResponse<FavoriteListQuery.Data>>,
    ) : Flow<List<FavoriteData>?> {
    override suspend fun collect(collector: FlowCollector<List<FavoriteData>?>) {
        source.collect(FavoriteListMapCollector(collector))
    }
}
