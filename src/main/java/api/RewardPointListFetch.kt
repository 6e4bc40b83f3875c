/*
 * Requests a member's reward point list, passed through unwrapBody.
 */
package api

import apiinit.unwrapBody

class RewardPointListFetch(
    private val memberId: Int
) {
    suspend fun fetch() = WebApiClient.webApiService.getRewardPointList(memberId).unwrapBody()
}
