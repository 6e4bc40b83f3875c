/*
 * Requests a member's upgrade status; callers use await here, not fetch.
 */
package api

import apiinit.unwrapBody

class PxPayPlusUpgradeStatusFetch(
    private val memberId: Int
) {
    suspend fun await() = WebApiClient.webApiService.getPxPayPlusUpgradeStatus(memberId).unwrapBody()
}
