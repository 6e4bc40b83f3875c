package api

import com.torlanix.base.config.ConfigManager
import apollo.coroutines.toDeferred
import com.apollographql.apollo.api.Mutation as m_2
import com.apollographql.apollo.api.Operation as n_2
import com.apollographql.apollo.api.Response as q_2

/**
 * Sends the mutation through the persisted-query client when that mode is enabled,
 * otherwise through the plain BFF client.
 */
suspend fun mutation(request: m_2<out n_2.Data, Any, out n_2.Variables>): q_2<Any> {
    // The config flag is read on every call, so switching it affects later mutations without
    // rebuilding clients.
    return (
        (if (ConfigManager.isGraphQLPersistedQueryEnabled()) {
            GraphQLApiClient.bffPersistedQueryClient
        } else {
            GraphQLApiClient.bffClient
        }).mutate(request)).toDeferred().await()
}
