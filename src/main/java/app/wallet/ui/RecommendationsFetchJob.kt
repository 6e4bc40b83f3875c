package app.wallet.ui

import com.garravio.sdk.wallet.RecommendationsData
import core.PaymentPageType
import retrofit2.Response

internal class RecommendationsFetchJob constructor(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val uuid: String,
    private val transactionType: String,
    private val source: String = PaymentPageType.Default.name
) : suspend () -> Response<RecommendationsData> {
    /**
     * Asks the server which method to recommend for this kind of transaction on that page.
     */
    override suspend fun invoke() =
        repo.apiClient.api.getRecommendations(
            accessToken = accessToken,
            uuid = uuid,
            transactionType = transactionType,
            source = source
        )

}
