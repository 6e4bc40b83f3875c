/*
 * Requests a reward point's detail; the ID is given per call, not at construction.
 */
package api

import apiinit.unwrapBody

class RewardPointDetailFetch {
    suspend fun fetch(rewardPointId: Int) = WebApiClient.webApiService.getRewardPointDetail(rewardPointId).unwrapBody()
}
