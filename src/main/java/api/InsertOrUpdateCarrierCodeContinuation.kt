package api

import apiinit.unwrapBody

/**
 * Returns WebApi<Boolean>; memberId and carrierCode are passed in that order.
 */
suspend fun insertOrUpdateCarrierCode(memberId: Int, carrierCode: String): WebApi<Boolean> {
    return unwrapBody(WebApiClient.webApiService.insertOrUpdateCarrierCode(
        memberId, carrierCode
    ))
}
