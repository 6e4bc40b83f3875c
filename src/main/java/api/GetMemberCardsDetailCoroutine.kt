/*
 * Sends the payload to the web API's getMemberCardsDetail call and returns the result of
 * ResponseUtils.unwrapBody.
 */
package api

import apiinit.ResponseUtils
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody

suspend fun getMemberCardsDetail(payload: MemberCardsDetailRequestBody) =
    ResponseUtils.unwrapBody(WebApiClient.getWebApiService().getMemberCardsDetail(payload))
