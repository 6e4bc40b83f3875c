/*
 * Calls the web API's referee check for a shop and buyer and returns the unwrapped response body.
 */
package api

import apiinit.ResponseUtils

suspend fun isHasReferee(
    shopId: Int,
    buyerMemberId: String,
    refereeCode: Boolean,
) = ResponseUtils.unwrapBody(
    WebApiClient.getWebApiService()
        .getIsHasReferee(shopId, buyerMemberId, refereeCode)
)
