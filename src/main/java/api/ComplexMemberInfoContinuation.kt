/*
 * Fetches a member's complex info from the web API service, passing both flags through unchanged,
 * and returns the body unwrapped by ResponseUtils.
 */
package api

import apiinit.ResponseUtils

suspend fun complexMemberInfo(
    memberId: Int,
    isMemCenter: Boolean,
    isOrderPrice: Boolean,
) = ResponseUtils.unwrapBody(
    WebApiClient.getWebApiService()
        .getComplexMemberInfo(memberId, isMemCenter, isOrderPrice)
)
