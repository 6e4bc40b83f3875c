/*
 * Sends the prebuilt unbind request body to the web API and returns the unwrapped response.
 */
package api

import apiinit.unwrapBody
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody

suspend fun unbindMemberCardCall(body: MemberCardUnbindRequestBody) = WebApiClient.webApiService.unbindMemberCard(body).unwrapBody()
