package api

import apiinit.unwrapBody

/**
 * Takes no arguments; the result comes back already unwrapped from the Retrofit response.
 */
suspend fun getMemberCardMeta(): WebApi<MemberCardMetaApi> {
    return unwrapBody(WebApiClient.webApiService.getMemberCardMeta())
}
