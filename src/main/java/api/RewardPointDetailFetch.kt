package api

import apiinit.unwrapBody

class RewardPointDetailFetch(
    private val memberId: Int
) {
    /**
     * Unwraps the response body, so callers receive the reward point detail directly.
     */
    suspend fun fetch() = WebApiClient.webApiService.getRewardPointDetail(memberId).unwrapBody()
}
