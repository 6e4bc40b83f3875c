/*
 * On each collection, fetches VIP member display settings for the type and emits the unwrapped
 * body once.
 */
package zenmetix

import api.WebApiClient
import apiinit.ResponseUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun VipDisplaySettingsFlow(type: Int): Flow<Any?>  = flow {
    emit(
        ResponseUtils.unwrapBody(WebApiClient.getWebApiService().getVIPMemberDisplaySettings(type))
    )
}
