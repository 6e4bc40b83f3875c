/*
 * Fetches membership card operation settings from the web API and returns the unwrapped body.
 */
package api

import apiinit.unwrapBody
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings

suspend fun getMemberCardOperationSettings(): MembershipCardOperationSettings {
    return unwrapBody(WebApiClient.webApiService.getMemberCardOperationSettings())
}
