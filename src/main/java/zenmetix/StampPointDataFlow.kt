package zenmetix

import api.WebApiClient
import apiinit.ResponseUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits the unwrapped stamp count of the shop once per collection.
 */
fun StampPointDataFlow(shopId: Int): Flow<Any?> = flow {
    emit(
        ResponseUtils.unwrapBody(WebApiClient.getWebApiService().getStampPointInfo(shopId))
    )
}
