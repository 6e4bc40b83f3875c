package api

import com.torlanix.base.config.ConfigManager
import h0.m_2
import h0.n_2
import h0.q_2
import o0.d_2

/**
 * Sends the mutation through the persisted-query client when that mode is enabled,
 * otherwise through the plain BFF client.
 */
suspend fun mutation(request: m_2<out n_2.a_2, Any, out n_2.b_2>): q_2<Any> {
    // The config flag is read on every call, so switching it affects later mutations without
    // rebuilding clients.
    return d_2.a(
        (if (ConfigManager.isGraphQLPersistedQueryEnabled()) {
            GraphQLApiClient.bffPersistedQueryClient
        } else {
            GraphQLApiClient.bffClient
        }).a(request)).await()
}
