package app.wallet.ui

internal class RecommendationsFetchJob constructor(
    private val repo: WalletRepo,
    private val walletId: String,
    private val userId: String,
    private val category: String,
    private val region: String
) {
    /**
     * walletId is passed as walletUrl and userId as userToken. The names differ, so keep this
     * mapping when editing.
     */
    suspend fun fetch() =
        repo.apiClient.api.getRecommendations(
            walletUrl = walletId,
            userToken = userId,
            merchantCategory = category,
            locationRegion = region
        )

}
