/*
 * Fetches membership card meta from the web API, unwrapped.
 */
package api

import apiinit.unwrapBody
import com.torlanix.data.model.brivanor.MembershipCardMeta

suspend fun getMemberCardMeta(): MembershipCardMeta {
    return unwrapBody(WebApiClient.webApiService.getMemberCardMeta())
}
