/*
 * Invoking the object sends the stored default card setting body to the web API service and
 * returns the result of unwrapBody on the reply.
 */
package api

import apiinit.unwrapBody
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody

class SetDefaultMemberCardCoroutine(private val requestBody: MemberDefaultCardSettingRequestBody) {
    suspend operator fun invoke() = WebApiClient.getWebApiService().setDefaultMemberCard(requestBody).unwrapBody()
}
