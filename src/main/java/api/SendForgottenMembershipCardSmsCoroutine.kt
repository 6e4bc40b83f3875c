/*
 * Triggers the forgotten-membership-card SMS for a member card ID and passes the response through
 * ResponseUtils.unwrapBody.
 */
package api

import apiinit.ResponseUtils

suspend fun sendForgottenMembershipCardSMS(memberCardId: Int) =
    ResponseUtils.unwrapBody(WebApiClient.getWebApiService().sendForgottenMembershipCardSMS(memberCardId))
