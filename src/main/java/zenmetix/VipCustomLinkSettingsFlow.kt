/*
 * Builds a cold flow that fetches a VIP member's custom link settings from the CDN service.
 */
package zenmetix

import api.WebApiClient
import apiinit.ResponseUtils
import kotlinx.coroutines.flow.flow

internal fun vipCustomLinkSettingsFlow(vipId: Int) = flow {
    val response = WebApiClient.getWebCdnService().getVipMemberCustomLinkSettings(vipId)
    emit(ResponseUtils.unwrapBody(response))
}
