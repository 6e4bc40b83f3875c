/*
 * Routes Apollo GraphQL queries and mutations to one of four preassigned clients. The client is
 * chosen by ConfigManager's persisted-query flag and by whether the caller asks for the CDN pair.
 * Suspending forms switch to Dispatchers.IO and await one response through toDeferred. Flow forms
 * wrap toFlow, with upstream work on IO and a buffer. All four lateinit clients must be assigned
 * before any call reaches them. Each call reads the flag again, so changing it sends later calls
 * to the other client without rebuilding anything.
 */
package api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import com.torlanix.base.config.ConfigManager
import com.apollographql.apollo.ApolloClient as ApiClient
import com.apollographql.apollo.api.Response as ApiResponse
import com.apollographql.apollo.api.Query as GraphQLQuery
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import apollo.coroutines.toDeferred
import apollo.coroutines.toFlow

object GraphQLApiClient {
    /**
     * Direct client used by query, queryFlow and mutation when persisted queries are off.
     */
    lateinit var bffClient: ApiClient
    /**
     * CDN client used only by queryCdn and queryCdnFlow when persisted queries are off; mutations
     * never use it.
     */
    lateinit var bffCdnClient: ApiClient
    /**
     * Persisted-query counterpart of bffClient.
     */
    lateinit var bffPersistedQueryClient: ApiClient
    /**
     * Persisted-query counterpart of bffCdnClient.
     */
    lateinit var bffPersistedQueryCdnClient: ApiClient

    suspend fun <D : Operation.Data, T, V : Operation.Variables> query(query: GraphQLQuery<D, T, V>): ApiResponse<T> {
        return withContext(Dispatchers.IO) {
            if (ConfigManager.isGraphQLPersistedQueryEnabled()) {
                bffPersistedQueryClient.query(query).toDeferred().await()
            } else {
                bffClient.query(query).toDeferred().await()
            }
        }
    }

    suspend fun <D : Operation.Data, T, V : Operation.Variables> queryCdn(query: GraphQLQuery<D, T, V>): ApiResponse<T> {
        return withContext(Dispatchers.IO) {
            if (ConfigManager.isGraphQLPersistedQueryEnabled()) {
                bffPersistedQueryCdnClient.query(query).toDeferred().await()
            } else {

                bffCdnClient.query(query).toDeferred().await()
            }
        }
    }

    /**
     * The flag is read when this function is called, not when the flow is collected, so a flow
     * built before the flag changes keeps its client; buffer lets emission run ahead of a slower
     * collector.
     */
    fun <D : Operation.Data, T, V : Operation.Variables> queryCdnFlow(query: GraphQLQuery<D, T, V>): Flow<ApiResponse<T>> {
        return if (ConfigManager.isGraphQLPersistedQueryEnabled()) {
            bffPersistedQueryCdnClient.query(query).toFlow()
                .flowOn(Dispatchers.IO)
                .buffer()
        } else {
            bffCdnClient.query(query).toFlow()
                .flowOn(Dispatchers.IO)
                .buffer()
        }
    }

    /**
     * Same shape as queryCdnFlow, but against the direct clients.
     */
    fun <D : Operation.Data, T, V : Operation.Variables> queryFlow(query: GraphQLQuery<D, T, V>): Flow<ApiResponse<T>> {
        return if (ConfigManager.isGraphQLPersistedQueryEnabled()) {
            bffPersistedQueryClient.query(query).toFlow()
                .flowOn(Dispatchers.IO)
                .buffer()
        } else {
            bffClient.query(query).toFlow()
                .flowOn(Dispatchers.IO)
                .buffer()
        }
    }

    /**
     * Mutations always go to the direct (non-CDN) clients; like query, the persisted-query flag is
     * read on every call.
     */
    suspend fun <D : Operation.Data, T, V : Operation.Variables> mutation(mutation: Mutation<D, T, V>): ApiResponse<T> {
        return withContext(Dispatchers.IO) {
            if (ConfigManager.isGraphQLPersistedQueryEnabled()) {
                bffPersistedQueryClient.mutate(mutation).toDeferred().await()
            } else {
                bffClient.mutate(mutation).toDeferred().await()
            }
        }
    }
}

/** Extension forms of [GraphQLApiClient.queryCdn] and [GraphQLApiClient.queryCdnFlow]. */
suspend fun <D : Operation.Data, T, V : Operation.Variables> GraphQLQuery<D, T, V>.queryCdn(): ApiResponse<T> =
    GraphQLApiClient.queryCdn(this)

fun <D : Operation.Data, T, V : Operation.Variables> GraphQLQuery<D, T, V>.queryCdnFlow(): Flow<ApiResponse<T>> =
    GraphQLApiClient.queryCdnFlow(this)

/**
 * Identical to queryCdnFlow() under another name; both delegate to GraphQLApiClient.queryCdnFlow.
 */
fun <D : Operation.Data, T, V : Operation.Variables> GraphQLQuery<D, T, V>.toCdnQueryFlow(): Flow<ApiResponse<T>> =
    GraphQLApiClient.queryCdnFlow(this)
