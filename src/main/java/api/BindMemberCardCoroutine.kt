/*
 * Invoking the object sends its stored member card bind request body to the web API service and
 * returns the result of unwrapBody on the reply.
 */
package api

import apiinit.unwrapBody
import com.torlanix.data.model.brivanor.MemberBindCardRequestBody

class BindMemberCardCoroutine(private val requestBody: MemberBindCardRequestBody) {
    suspend operator fun invoke() = WebApiClient.getWebApiService().setDefaultMemberCard(requestBody).unwrapBody()
}
