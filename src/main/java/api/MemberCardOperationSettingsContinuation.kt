package api

import apiinit.unwrapBody

/**
 * Takes no arguments; the result comes back already unwrapped from the Retrofit response.
 */
suspend fun getMemberCardOperationSettings(): WebApi<MemberCardOperationSettingsApi> {
    return unwrapBody(WebApiClient.webApiService.getMemberCardOperationSettings())
}
