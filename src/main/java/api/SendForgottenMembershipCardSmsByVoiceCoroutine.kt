/*
 * Triggers the voice variant of the forgotten-membership-card SMS for a card key ID and passes the
 * response through ResponseUtils.unwrapBody.
 */
package api

import apiinit.ResponseUtils

suspend fun sendForgottenMembershipCardSMSByVoice(membershipCardKeyId: Int) =
    ResponseUtils.unwrapBody(WebApiClient.getWebApiService().sendForgottenMembershipCardSMSByVoice(membershipCardKeyId))
