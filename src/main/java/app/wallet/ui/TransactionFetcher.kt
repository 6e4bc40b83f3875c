package app.wallet.ui

import com.garravio.sdk.wallet.TransactionResponse
import retrofit2.Response

/**
 * Looks up the transaction of one user by an id of the given idType (a CodeFormat name).
 */
suspend fun fetchTransactions(
    repo: WalletRepo,
    accessToken: String,
    uuid: String,
    idType: String,
    id: String
): Response<TransactionResponse> {
    return repo.apiClient.api.listTransactions(accessToken, uuid, idType, id)
}
