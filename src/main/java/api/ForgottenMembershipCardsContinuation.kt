/*
 * Sends the forgotten-membership-cards request body to the web API service and returns the
 * response body unwrapped by ResponseUtils.unwrapBody.
 */
package api

import apiinit.ResponseUtils
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsRequestBody

suspend fun forgottenMembershipCards(
    body: ForgottenMembershipCardsRequestBody,
) = ResponseUtils.unwrapBody(
    WebApiClient.getWebApiService()
        .getForgottenMembershipCards(body)
)
