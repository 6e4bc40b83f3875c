/*
 * Emits the unwrapped loyalty points response for one VIP member as a one-value cold flow.
 */
package zenmetix

import api.WebApiClient
import apiinit.ResponseUtils
import kotlinx.coroutines.flow.flow

internal fun loyaltyPointsFlow(
    vipMemberId: Int,
) = flow {
    emit(ResponseUtils.unwrapBody(WebApiClient.getWebApiService().getLoyaltyPoints(vipMemberId)))
}
