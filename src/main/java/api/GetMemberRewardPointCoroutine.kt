package api

import apiinit.unwrapBody

/**
 * Each call to invoke sends a new request for the memberId given at construction.
 */
class GetMemberRewardPointCoroutine(private val memberId: Int) {
    suspend operator fun invoke() = WebApiClient.getWebApiService().getMemberRewardPoint(memberId).unwrapBody()
}
