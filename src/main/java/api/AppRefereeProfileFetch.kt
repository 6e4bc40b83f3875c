/*
 * Requests a member's referee profile and returns it through unwrapBody.
 */
package api

import apiinit.unwrapBody

class AppRefereeProfileFetch(private val memberId: Int) {
    suspend fun fetch() = WebApiClient.webApiService.getAppRefereeProfile(memberId).unwrapBody()
}
