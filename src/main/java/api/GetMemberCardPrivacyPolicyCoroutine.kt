/*
 * Fetches a member-card privacy policy by ID, always sending the fixed "AndroidApp" argument, and
 * passes the response to ResponseUtils.unwrapBody.
 */
package api

import apiinit.ResponseUtils

suspend fun getMemberCardPrivacyPolicy(privacyPolicyId: Int) = ResponseUtils.unwrapBody(
    WebApiClient.getWebApiService()
        .getMemberCardPrivacyPolicy(privacyPolicyId, "AndroidApp")
)
