package api

import apiinit.unwrapBody

/**
 * Each call to fetch sends a new request for the reward activity (RewardPointId) given.
 */
class GetMemberRewardPointCoroutine {
    suspend fun fetch(rewardPointId: Int) = WebApiClient.getWebApiService().getMemberRewardPoint(rewardPointId).unwrapBody()
}
