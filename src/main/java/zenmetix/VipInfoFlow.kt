/*
 * Builds a cold flow that requests a member's VIP info, forwarding the refresh flag.
 */
package zenmetix

import api.WebApiClient
import apiinit.ResponseUtils
import kotlinx.coroutines.flow.flow

internal fun vipInfoFlow(memberId: Int, refresh: Boolean) = flow {
    val response = WebApiClient.getWebApiService()
        .getVipInfo(memberId, refresh)
    emit(ResponseUtils.unwrapBody(response))
}
