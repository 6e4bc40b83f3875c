package api

import apiinit.unwrapBody

class PxPayPlusUpgradeStatusFetch(
    private val memberId: Int
) {
    /**
     * Returns the unwrapped body for this member rather than the raw response wrapper.
     */
    suspend fun fetch() = WebApiClient.webApiService.getPxPayPlusUpgradeStatus(memberId).unwrapBody()
}
