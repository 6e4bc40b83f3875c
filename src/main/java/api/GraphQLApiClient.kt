package api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import com.torlanix.base.config.ConfigManager
import graphqlclient.ApiClient
import graphqlapi.ApiResponse
import graphqlapi.GraphQLQuery
import graphqlcoroutines.GraphQLCallAdapter

/**
 * Holds four clients, chosen per call by endpoint (direct or CDN) and by whether persisted queries
 * are enabled in config.
 */
object GraphQLApiClient {
    /**
     * All four are lateinit and must be assigned before any query; reading one unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bffClient: ApiClient
    lateinit var bffCdnClient: ApiClient
    lateinit var bffPersistedQueryClient: ApiClient
    lateinit var bffPersistedQueryCdnClient: ApiClient

    /**
     * The persisted-query flag is read on every call, so toggling it takes effect on the next
     * query without reassigning clients.
     */
    suspend fun query(query: GraphQLQuery<*, *, *>): ApiResponse<*> {
        // Runs the blocking call setup and await on the IO dispatcher, so callers may invoke this
        // from the main thread.
        return withContext(Dispatchers.IO) {
            if (ConfigManager.isGraphQLPersistedQueryEnabled()) {
                GraphQLCallAdapter.toDeferred(bffPersistedQueryClient.query(query)).await()
            } else {
                GraphQLCallAdapter.toDeferred(bffClient.query(query)).await()
            }
        }
    }

    suspend fun queryCdn(query: GraphQLQuery<*, *, *>): ApiResponse<*> {
        return withContext(Dispatchers.IO) {
            if (ConfigManager.isGraphQLPersistedQueryEnabled()) {
                GraphQLCallAdapter.toDeferred(bffPersistedQueryCdnClient.query(query)).await()
            } else {

                GraphQLCallAdapter.toDeferred(bffCdnClient.query(query)).await()
            }
        }
    }

    /**
     * Builds the flow eagerly but runs its upstream on IO; buffer lets emission continue while the
     * collector is slow.
     */
    fun queryCdnFlow(query: GraphQLQuery<*, *, *>): Flow<ApiResponse<*>> {
        return if (ConfigManager.isGraphQLPersistedQueryEnabled()) {
            GraphQLCallAdapter.toFlow(bffPersistedQueryCdnClient.query(query))
                .flowOn(Dispatchers.IO)
                .buffer()
        } else {
            GraphQLCallAdapter.toFlow(bffCdnClient.query(query))
                .flowOn(Dispatchers.IO)
                .buffer()
        }
    }

    /**
     * Same as queryCdnFlow but against the non-CDN clients; the flag is read when the flow is
     * built, not when collected.
     */
    fun queryFlow(query: GraphQLQuery<*, *, *>): Flow<ApiResponse<*>> {
        return if (ConfigManager.isGraphQLPersistedQueryEnabled()) {
            GraphQLCallAdapter.toFlow(bffPersistedQueryClient.query(query))
                .flowOn(Dispatchers.IO)
                .buffer()
        } else {
            GraphQLCallAdapter.toFlow(bffClient.query(query))
                .flowOn(Dispatchers.IO)
                .buffer()
        }
    }
}
