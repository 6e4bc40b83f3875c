/*
 * Converts each favorite-list response into a list of FavoriteData and forwards it to the wrapped
 * collector, one output per response, in the caller's coroutine.
 */
package trace.salepage

import com.torlanix.graphql.api.FavoriteListQuery
import favorite.data.FavoriteData
import com.apollographql.apollo.api.Response as ApiResponse
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteListMapCollector(
    private val collector: FlowCollector<List<FavoriteData>?>,
    ) : FlowCollector<ApiResponse<FavoriteListQuery.Data>> {
    override suspend fun emit(value: ApiResponse<FavoriteListQuery.Data>) {
        // A response without data or favorites is passed on as null
        val mapped = value.data?.favorite?.let { FavoriteData.Mapper.fromFavorites(it.filterNotNull()) }
        collector.emit(mapped)
    }
}
